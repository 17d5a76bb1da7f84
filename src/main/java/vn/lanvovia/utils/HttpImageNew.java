/*
 * Shows a remote gift image in a scene2d Image and caches it on disk under a name built from the
 * URL. requestGift first looks for the cached file in external storage, then local storage. If the
 * file is found, the texture is built on the render thread; otherwise the URL is fetched with GET,
 * a 2xx body is streamed into the file, and the same texture step is posted. Non-2xx replies,
 * failures and cancellations leave the image unchanged.
 */
package vn.lanvovia.utils;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HttpImageNew {

	/**
	 * Keeps only the text after the last '/' and joins it to the prefix with no separator, so
	 * a/b/c.png becomes s500/giftc.png; a string with no '/' is used whole.
	 */
	final String linkImageGift(String url) {
		String[] linkSplash = url.split("/");
		int size = linkSplash.length;
		return "s500/gift" + linkSplash[size - 1];
	}

	public void requestGift(final String url, final Image image) {
		final FileHandle file;
		String localFile = linkImageGift(url);

		// The external copy wins when it exists; otherwise the local handle is used, and whether
		// that file exists decides between loading and downloading.
		if (Gdx.files.external(localFile).exists()) {
			file = Gdx.files.external(localFile);
		} else {
			file = Gdx.files.local(localFile);
		}
		if (file.exists()) {
			try {
				// Creating a Texture needs the GL context, so this work is posted to the
				// application thread instead of running on the caller's thread.
				Gdx.app.postRunnable(new Runnable() {

					@Override
					public void run() {
						try {
							Texture texture = new Texture(file);
							texture.setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
							image.setDrawable(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(new TextureRegion(texture)));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			HttpRequest httpRequest = new HttpRequest(
					"GET");
			httpRequest.setUrl(url);
			Gdx.net.sendHttpRequest(httpRequest,
					new HttpResponseListener() {

						public void cancelled() {

						}

						@Override
						public void failed(Throwable t) {
							t.printStackTrace();
						}

						public void handleHttpResponse(HttpResponse httpResponse) {
							// Only 2xx status codes are saved; any other status is dropped without
							// feedback.
							if (httpResponse.getStatus().getStatusCode() >= 200
									&& httpResponse.getStatus()
											.getStatusCode() < 300) {

								// save to local
								final FileHandle target;
								InputStream in = httpResponse.getResultAsStream();
								try {
									String localFile = linkImageGift(url);
									// The write location follows storage availability rather than
									// where the lookup found nothing, and the external-then-local
									// check in requestGift finds the file either way.
									if(Gdx.files.isExternalStorageAvailable()){
										target= Gdx.files.external(localFile);
									}else{
										target= Gdx.files.local(localFile);
									}
									BufferedOutputStream out = new BufferedOutputStream(
											target.write(
													false));
									BufferedInputStream reader = new BufferedInputStream(in);

									// Copies the body in 16 KB chunks until read returns no more
									// bytes.
									byte[] byteArray = new byte[1024 * 16];
									int bytesRead = 0;
									boolean done = false;
									try {
										while ((bytesRead = reader.read(byteArray)) > 0) {
											out.write(byteArray, 0, bytesRead);
										}
										out.flush();
										done = true;
									} finally {
										out.close();
										// If the copy threw, the partial file is deleted so that a
										// later call does not load a truncated image as cached.
										// The exception then reaches the outer catch, and no
										// texture is posted.
										if (!done) {
											target.delete();
										}
									}
									reader.close();

									Gdx.app.postRunnable(new Runnable() {

										@Override
										public void run() {
											// Builds the texture only if the file still exists
											// when the runnable runs on the render thread.
											if (target.exists()) {
												try {
													Texture texture = new Texture(target);
													texture.setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear,
															com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
													image.setDrawable(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(
															new TextureRegion(texture)));
												} catch (Exception e) {
													e.printStackTrace();
												}

											}
										}
									});

								} catch (Exception e) {
									e.printStackTrace();
								} finally {
									// The response stream is closed on every path, and errors from
									// closing are ignored.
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
