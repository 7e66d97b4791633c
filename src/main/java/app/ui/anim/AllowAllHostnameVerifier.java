/*
 * Rejects a null host name or session and otherwise returns the verdict of the default verifier
 * held by HttpsURLConnection; INSTANCE is the single shared instance.
 */
package app.ui.anim;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Verifies host names with the platform's default verifier.
 */
public final class AllowAllHostnameVerifier implements HostnameVerifier {
	
	public static final AllowAllHostnameVerifier INSTANCE = new AllowAllHostnameVerifier();
	
	@Override
	public final boolean verify(String hostname, SSLSession session) {
		if (hostname == null || session == null) {
			return false;
		}
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}
}
