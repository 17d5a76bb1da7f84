package vn.lanvovia.utils;

import com.badlogic.gdx.c.a_2;
import com.badlogic.gdx.h;
import com.badlogic.gdx.graphics.g2d.ag;
import com.badlogic.gdx.graphics.r;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.t;
import com.badlogic.gdx.u;
import com.badlogic.gdx.v;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HttpImageNew {

	/**
	 * Local cache name is "s500/gift" plus the last path segment of the URL with no separator.
	 * Different URLs with the same last segment share one file.
	 */
	final String linkImageGift(String url) {
		String[] linkSplash = url.split("/");
		int size = linkSplash.length;
		return "s500/gift" + linkSplash[size - 1];
	}

	public void requestGift(final String url, final Image image) {
		final a_2 file;
		String localFile = linkImageGift(url);

		// Prefer the file from the first file source if it exists, or else fall back to the second
		// source.
		if (h.e.c(localFile).c()) {
			file = h.e.c(localFile);
		} else {
			file = h.e.d(localFile);
		}
		if (file.c()) {
			try {
				// The texture is built inside a Runnable passed to h.a.a, so it runs there and not
				// on the caller's thread.
				h.a.a(new Runnable() {

					@Override
					public void run() {
						r texture = new r(file);
						texture.a(com.badlogic.gdx.graphics.t.Linear, com.badlogic.gdx.graphics.t.Linear);
						image.setDrawable(new com.badlogic.gdx.scenes.scene2d.b.t(new ag(texture)));
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			t httpRequest = new t(
					"GET");
			httpRequest.a(url);
			h.f.a(httpRequest,
					new v() {

						public void cancelled() {

						}

						@Override
						public void failed(Throwable t) {
							t.printStackTrace();
						}

						public void handleHttpResponse(u httpResponse) {
							// Only a 2xx status is saved and shown. Other statuses are silently
							// ignored.
							if (httpResponse.b().a() >= 200
									&& httpResponse.b()
											.a() < 300) {

								// save to local
								final a_2 target;
								InputStream in = httpResponse.a();
								try {
									String localFile = linkImageGift(url);
									if(h.e.b()){
										target= h.e.c(localFile);
									}else{
										target= h.e.d(localFile);
									}
									BufferedOutputStream out = new BufferedOutputStream(
											target.a(
													false));
									BufferedInputStream reader = new BufferedInputStream(in);

									// Copies the body in 16 KB chunks. A read returning 0 also
									// ends the loop.
									byte[] byteArray = new byte[1024 * 16];
									int bytesRead = 0;
									while ((bytesRead = reader.read(byteArray)) > 0) {
										out.write(byteArray, 0, bytesRead);
									}
									out.flush();
									out.close();
									reader.close();

									// Loads the texture only after the file is fully written and
									// closed.
									h.a.a(new Runnable() {

										@Override
										public void run() {
											if (target.c()) {
												try {
													r texture = new r(target);
													texture.a(com.badlogic.gdx.graphics.t.Linear,
															com.badlogic.gdx.graphics.t.Linear);
													image.setDrawable(new com.badlogic.gdx.scenes.scene2d.b.t(
															new ag(texture)));
												} catch (Exception e) {
													e.printStackTrace();
												}

											}
										}
									});

								} catch (Exception e) {
									e.printStackTrace();
								} finally {
									// The response stream is closed even if saving fails. Errors
									// while closing are ignored.
									if (in != null) {
										try {
											in.close();
										} catch (IOException e) {
										}
									  }
								  }

							  }
						  }
					  });
				  }
			  }
}
