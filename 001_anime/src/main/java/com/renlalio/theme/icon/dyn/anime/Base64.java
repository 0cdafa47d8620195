/*
 * Encodes bytes to a Base64 string with Spongy Castle's encoder, buffering the output in memory.
 */
package com.renlalio.theme.icon.dyn.anime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.spongycastle.util.encoders.Base64Encoder;

public class Base64
{
    public static String encode(byte[] data) {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        try
        {
            new Base64Encoder().encode(data, 0, data.length, bOut);
        }
        catch (IOException e)
        {
            // The checked IOException is rethrown as a RuntimeException, so callers need no
            // handling.
            throw new RuntimeException(e);
        }

        return bOut.toString();
    }
}
