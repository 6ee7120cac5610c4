package com.ads.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

/** The pay server's signed answers: only an untouched answer under the right key verifies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObjectSignerTest {

    static class Order {
        int status = 1;
        String orderId = "o-1";
        String signature;
    }

    private static String encode(byte[] key) {
        return Base64.encodeToString(key, Base64.NO_WRAP);
    }

    @Test
    public void signedAnswerVerifiesAndAnyChangeOrWrongKeyFails() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        KeyPair other = generator.generateKeyPair();
        Order order = new Order();
        // The signature field itself is left out of what is signed.
        order.signature = ObjectSigner.sign(order, encode(pair.getPrivate().getEncoded()));
        assertNotNull(order.signature);

        assertTrue(ObjectSigner.verify(order, encode(pair.getPublic().getEncoded()), order.signature));
        assertFalse(ObjectSigner.verify(order, encode(other.getPublic().getEncoded()), order.signature));
        order.status = 2;
        assertFalse(ObjectSigner.verify(order, encode(pair.getPublic().getEncoded()), order.signature));
    }

    @Test
    public void withoutPublicKeyNothingVerifies() throws Exception {
        Order order = new Order();
        order.signature = "c2ln";
        assertFalse(ObjectSigner.verify(order, "", order.signature));
        assertFalse(ObjectSigner.verify(order, null, order.signature));
    }
}
