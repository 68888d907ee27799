/*
 * Decodes a balance reply: byte 5 plus one becomes the amount, and the bytes from 6 on become the
 * text, either as cp1251 directly or, when they form an even-length hex string, as hex-encoded
 * UTF-16. Any exception yields an empty SimBalance.
 */
package ru.melritra.pan.pandorabt.helper.converter.balance;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.regex.Pattern;

import ru.melritra.pan.pandorabt.entity.SimBalance;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class SimBalanceConverter {

    public static SimBalance parseBalance(byte[] data){
        try{
            SimBalance balance = new SimBalance();
            // Signed byte arithmetic: 0xFF gives 0 and 0x7F gives 128; data shorter than six bytes
            // throws here.
            balance.setAmount(data[5]+1);
            byte[] payload = Arrays.copyOfRange(data, 6, data.length);
            String encodedText = new String(payload, Charset.forName("cp1251"));

            if (!isHex(encodedText)){
                balance.setText(encodedText);
                return balance;
            } else if (encodedText.length()%2 != 0){
                return balance;
            } else {
                byte[] tempBuffer = new byte[payload.length/2];
                int position = 0;
                // Each pair of hex digits becomes one byte: "0031" gives 00 31, which decodes as
                // "1" because Java's UTF-16 decoder reads big-endian when there is no byte-order
                // mark.
                for (int i = 0; i < encodedText.length(); i += 2){
                    String octet = encodedText.substring(i, i + 2);
                    byte octetHex = Converter.hexToByte(octet);
                    tempBuffer[position++] = octetHex;
                }

                balance.setText(decodeUtf16(tempBuffer));
                return balance;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return new SimBalance();
    }
    
    private static String decodeUtf16(byte[] origin) throws UnsupportedEncodingException {
        return new String(origin, "UTF-16");
    }

    private static boolean isHex(String value){
        Pattern pattern = Pattern.compile("^[a-fA-F0-9]+$");
        return pattern.matcher(value).matches();
    }



}
