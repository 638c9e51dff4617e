/*
 * Sends hex APDU strings to an ISO-DEP card and returns the card's reply as hex. The NfcAdapter
 * reader callback stores the tag's IsoDep in a volatile field; connect, transmit and close each
 * read that field once into a local, so a tag arriving mid-call does not swap the object under
 * them. connect has to succeed before transmit, which throws on an unconnected IsoDep.
 */
package com.jalnovia.sec.libciss.channel.nfc;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import meldevex.ApduChannel;
import meldevex.HexUtils3;
import meldevex.LogUtil;

/**
 * APDU channel to a SIM key over NFC (ISO-DEP). The card's tag arrives through onTagDiscovered;
 * until then connect fails.
 */
public class NfcApduSender implements ApduChannel, NfcAdapter.ReaderCallback {
    private final NfcAdapter adapter;
    /**
     * Written by the reader callback and read by other threads, hence volatile; replaced whenever
     * a new tag is discovered.
     */
    private volatile IsoDep isoDep;

    public NfcApduSender(Context context) {
        adapter = NfcAdapter.getDefaultAdapter(context);
    }

    @Override
    public void onTagDiscovered(Tag tag) {
        // IsoDep.get returns null for a tag without ISO-DEP, which makes connect report failure.
        isoDep = IsoDep.get(tag);
    }

    @Override
    public String getName() {
        return "NFC";
    }

    @Override
    public String transmit(String apdu) throws Exception {
        IsoDep dep = isoDep;
        if (dep == null || !dep.isConnected()) {
            throw new IllegalStateException("NFC 通道未连接");
        }
        // The hex command is decoded to bytes, exchanged with transceive and the reply encoded
        // back; I/O errors propagate to the caller.
        return HexUtils3.toHex(dep.transceive(HexUtils3.fromHex(apdu)));
    }

    /** 0 when connected to a card, 1 otherwise. */
    @Override
    public int connect() {
        IsoDep dep = isoDep;
        // Returns 1 when there is no NFC hardware, NFC is off, or no card has been seen.
        if (adapter == null || !adapter.isEnabled() || dep == null) {
            LogUtil.error("NfcApduSender", "NFC 不可用或未发现卡片");
            return 1;
        }
        try {
            // An existing connection is reused and counts as success.
            if (!dep.isConnected()) {
                dep.connect();
            }
            return 0;
        } catch (Exception e) {
            LogUtil.errorWithCause("NfcApduSender", e.getMessage(), e);
            return 1;
        }
    }

    @Override
    public void close() {
        IsoDep dep = isoDep;
        if (dep != null) {
            try {
                // Close errors are only logged, so close does not throw to the caller.
                dep.close();
            } catch (Exception e) {
                LogUtil.warnWithCause("NfcApduSender", e.getMessage(), e);
            }
        }
    }
}
