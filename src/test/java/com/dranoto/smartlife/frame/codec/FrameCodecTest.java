/*
 * Round-trips a frame through FrameCodec. encodeFrame fills the FrameData's sign field and returns
 * bytes that start with 0xC2 and do not show the header text in plain form. decodeFrame turns
 * those bytes back into the same JSON. It returns null when the frame is one byte short or its
 * first byte is different.
 */
package com.dranoto.smartlife.frame.codec;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The lock backend's frame (flag byte, length, XOR-obscured signed JSON). */
public class FrameCodecTest {

    static final class OpenHeader extends FrameHeader {
        String lockId = "L-3";
        long time = 1700000000L;
    }

    @Test
    public void door_lopeSdk_signedFrameDecodesToWhatWasSent() {
        FrameData f = new FrameData();
        f.header = new OpenHeader();
        f.instanceID = "i-1";
        byte[] wire = FrameCodec.encodeFrame(f, "key", "secret");
        assertEquals((byte) 0xC2, wire[0]);
        // ISO-8859-1 maps each byte to exactly one char, so a plain "L-3" anywhere in the frame
        // would be found here.
        assertFalse(new String(wire, StandardCharsets.ISO_8859_1).contains("L-3"));
        JsonObject back = FrameCodec.decodeFrame(wire).getAsJsonObject();
        assertEquals("L-3", back.getAsJsonObject("header").get("lockId").getAsString());
        assertEquals(f.sign, back.get("sign").getAsString());
        assertEquals(64, f.sign.length());
    }

    @Test
    public void door_lopeSdk_frameOfAnotherProtocolOrCutShortIsRefused() {
        FrameData f = new FrameData();
        f.header = new OpenHeader();
        byte[] wire = FrameCodec.encodeFrame(f, "key", "secret");
        // Removing the last byte is enough for decodeFrame to refuse the frame.
        byte[] cut = java.util.Arrays.copyOf(wire, wire.length - 1);
        assertNull(FrameCodec.decodeFrame(cut));
        wire[0] = (byte) 0xC1;
        assertNull(FrameCodec.decodeFrame(wire));
    }
}
