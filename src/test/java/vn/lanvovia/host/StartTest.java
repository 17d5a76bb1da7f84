/*
 * Starts the app on the simulated device and checks what it shows once the App is built: the four
 * labelled buttons and three image buttons of the login screen. It also checks that no exception
 * reached the device.
 */
package vn.lanvovia.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.App;
import host.Device;
import host.OnDevice;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/** The start as the user makes it: AndroidLauncher on the phone stand-in, through loading, to the login screen. */
public class StartTest extends OnDevice {

    @Test
    public void startsOnTheLoginScreen() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            List<Device.Shown> shown = device.shown();
            // Texts and images are collected separately, so each expected value is matched only
            // against its own kind of element. The whole shown list goes into each failure message
            // so a miss reports what appeared instead.
            List<String> texts = shown.stream().map(Device.Shown::text).collect(Collectors.toList());
            List<String> images = shown.stream().map(Device.Shown::image).collect(Collectors.toList());
            for (String text : List.of("Đăng nhập", "Đăng ký", "Giới thiệu bạn chơi", "Cập nhật version")) {
                assertTrue(text + " not shown: " + shown, texts.contains(text));
            }
            for (String image : List.of("facebook", "cskh1", "setting1")) {
                assertTrue(image + " not shown: " + shown, images.contains(image));
            }
            assertEquals(List.of(), device.uncaught);
        }
    }
}
