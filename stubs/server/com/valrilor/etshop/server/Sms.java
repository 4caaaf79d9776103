// Shop server replacement: SMS codes go to an outbox file (system property shop.server.outbox), not a phone network.
package com.valrilor.etshop.server;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Sms {
    private static final Map<String, String> CODES = new HashMap<>();
    private static final Random RANDOM = new Random();

    /** Makes a 6-digit code for the phone, keeps it and writes "phone code" to the outbox. */
    public static String send(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        synchronized (CODES) {
            CODES.put(phone, code);
            String file = System.getProperty("shop.server.outbox");
            if (file != null) {
                try (Writer w = new FileWriter(file, true)) {
                    w.write(phone + " " + code + "\n");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return code;
    }

    /** The last code sent to the phone, or null. */
    public static String lastCode(String phone) {
        synchronized (CODES) {
            return CODES.get(phone);
        }
    }

    /** True if code is the last code sent to the phone. */
    public static boolean check(String phone, String code) {
        return code != null && code.equals(lastCode(phone));
    }
}
