package org.galsatia;

public class Keys {

    public static class PublicKeyHolder {
        public static final byte[] publicKey = {0};

    }
}
