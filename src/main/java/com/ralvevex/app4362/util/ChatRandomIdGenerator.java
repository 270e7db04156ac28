package com.ralvevex.app4362.util;

import java.util.UUID;

/**
 * Makes the client-side id that ties a sent chat message to the server's echo of it.
 */
public class ChatRandomIdGenerator {

    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
