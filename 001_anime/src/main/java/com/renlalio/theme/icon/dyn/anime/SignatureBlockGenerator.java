/*
 * Builds a detached CMS signed-data block over the given bytes and returns its DER encoding. The
 * block is signed with the private key and algorithm held in the KeySet and carries the KeySet's
 * certificate. The signer and the digest calculator are both looked up through the JCA provider
 * named "SC", so that provider has to be registered before the call.
 */
package com.renlalio.theme.icon.dyn.anime;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.cert.jcajce.JcaCertStore;
import org.spongycastle.cms.CMSProcessableByteArray;
import org.spongycastle.cms.CMSSignedData;
import org.spongycastle.cms.CMSSignedDataGenerator;
import org.spongycastle.cms.CMSTypedData;
import org.spongycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.spongycastle.operator.ContentSigner;
import org.spongycastle.operator.DigestCalculatorProvider;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.spongycastle.util.Store;

public class SignatureBlockGenerator {
    public static byte[] generate(KeySet keySet, byte[] data) {
        try {
            List<X509Certificate> certList = new ArrayList<>();
            CMSTypedData typedData = new CMSProcessableByteArray(data);
            certList.add(keySet.publicKey);
            Store<X509CertificateHolder> certs = new JcaCertStore(certList);
            CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
            // The signing algorithm is whatever keySet.signatureAlgorithm names; the variable name
            // does not fix it.
            ContentSigner sha1Signer = new JcaContentSignerBuilder(keySet.signatureAlgorithm).setProvider("SC").build(keySet.privateKey);
            DigestCalculatorProvider digestCalculatorProvider = new JcaDigestCalculatorProviderBuilder().setProvider("SC").build();
            JcaSignerInfoGeneratorBuilder builder = new JcaSignerInfoGeneratorBuilder(digestCalculatorProvider);
            // A direct signature adds no signed attributes, so the signer signs the content itself
            // rather than an attribute set.
            builder.setDirectSignature(true);
            gen.addSignerInfoGenerator(builder.build(sha1Signer, keySet.publicKey));
            gen.addCertificates(certs);
            // Passing false leaves the content out of the block, so a verifier has to supply the
            // same bytes separately.
            CMSSignedData sigData = gen.generate(typedData, false);
            return sigData.toASN1Structure().getEncoded("DER");
        } catch (Exception e) {
            // Any failure, such as a missing provider, an unusable key or an encoding error,
            // reaches the caller unchecked with the original exception as its cause.
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
