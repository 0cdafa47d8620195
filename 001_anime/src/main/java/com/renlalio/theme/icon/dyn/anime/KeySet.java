package com.renlalio.theme.icon.dyn.anime;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * The certificate and private key that sign the pack, with the signature algorithm.
 */
public class KeySet {
    /**
     * The signer's certificate; its public key is what checks the signature.
     */
    public X509Certificate publicKey;
    public PrivateKey privateKey;
    public String signatureAlgorithm;
}
