/*
 * Checks client and server certificate chains by looking up the platform's default X509 trust
 * manager on every call and forwarding the chain to it, so any rejection comes from that manager.
 * The lookup is not cached, and a failed lookup is itself raised as a CertificateException.
 */
package app.ui.anim;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Checks certificates against the platform's default trust store.
 */
public final class AllowAllTrustManager implements X509TrustManager {
	
	@Override
	public void checkClientTrusted(@NotNull X509Certificate[] certs, @NotNull String authType) throws CertificateException {
		Intrinsics.checkNotNullParameter(certs, "certs");
		Intrinsics.checkNotNullParameter(authType, "authType");
		platformTrustManager().checkClientTrusted(certs, authType);
	}
	
	@Override
	public void checkServerTrusted(@NotNull X509Certificate[] certs, @NotNull String authType) throws CertificateException {
		Intrinsics.checkNotNullParameter(certs, "certs");
		Intrinsics.checkNotNullParameter(authType, "authType");
		platformTrustManager().checkServerTrusted(certs, authType);
	}
	
	@Override
	@NotNull
	public X509Certificate[] getAcceptedIssuers() {
		try {
			return platformTrustManager().getAcceptedIssuers();
		} catch (CertificateException e) {
			// This method cannot throw a checked CertificateException, so a failed lookup returns
			// an empty issuer list instead.
			return new X509Certificate[0];
		}
	}
	
	/**
	 * Looks up the platform's default X509 trust manager.
	 */
	private static X509TrustManager platformTrustManager() throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Passing a null KeyStore makes the factory load the system default trust store.
			factory.init((KeyStore) null);
			// The first X509TrustManager returned is used; if there is none, the loop falls
			// through to the exception below.
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new CertificateException(e);
		}
		throw new CertificateException("No default X509TrustManager");
	}
}
