/*
 * Provides an X509TrustManager and a HostnameVerifier that hand every check to the platform
 * defaults. Client checks, server checks and the accepted issuer list all go through one lazily
 * built default trust manager. The nested verifier calls HttpsURLConnection's default hostname
 * verifier.
 */
package com.mireria.ln.kilat.pro.mo.net

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * SSL证书校验（使用系统默认证书校验）
 */
class TrustAllCerts : X509TrustManager {

    /**
     * Built on first use; initialising the factory with a null KeyStore loads the system trust
     * store, and first() throws if no X509TrustManager is returned.
     */
    private val defaultTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        defaultTrustManager.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
        // A null chain fails here with IllegalArgumentException before it reaches the default
        // manager.
        if (chain == null) {
            throw IllegalArgumentException("  Check Server x509Certificates is null")
        }
        defaultTrustManager.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return defaultTrustManager.acceptedIssuers
    }

    companion object

    /**
     * 主机名校验（使用系统默认主机名校验）
     */
    class TrustAllHostnameVerifier : HostnameVerifier {
        /**
         * Returns whatever the default verifier decides for this host and session.
         */
        override fun verify(hostname: String, session: SSLSession): Boolean {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }

    }
}
