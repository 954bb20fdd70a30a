/*
 * Computes MD5 digests of strings and renders them as lowercase hex. digest hashes the
 * platform-default-charset bytes, toHex turns the 16 bytes into 32 hex characters, and encode16
 * keeps the middle 16 characters. A null input or an unavailable MD5 algorithm yields null from
 * each method.
 */
package cn.bratevex.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    public static String encode(String v)
    {
        return toHex(digest(v));
    }
    
    private static String toHex(byte[] buffer)
    {
     if(buffer==null || buffer.length!=16)return null;
        StringBuffer sb=new StringBuffer(32);
         String s=null;
         for(int i=0;i<buffer.length;i++){
         //将整数转化为16进制整数字符串
         s=Integer.toHexString(buffer[i]&0xFF);
         // Pads byte values below 16 with a leading zero, so 0x0A becomes "0a" and every byte
         // takes two characters.
         if(s.length()<2)sb.append('0');
         sb.append(s);
         }
         return sb.toString();
     }


    public static byte[] digest(String v)
    {
        if(v==null)return null;
        MessageDigest md =null;
        byte[] buffer = null;
        try {
            md = MessageDigest.getInstance("MD5");
            buffer = md.digest(v.getBytes());

         } catch(NoSuchAlgorithmException e) {
            System.out.println(e.getMessage());
            return null;
         }
        return buffer;
    }

    public static String encode16(String v)
    {
        v = encode(v);
        // Keeps characters 8 through 23 of the 32-character hex, that is, bytes 4 through 11 of
        // the digest.
        return v == null ? null : v.substring(8, 24);
    }

    public static void main(String args[]) {
        // MD5 加密
        String input = "123";
         System.out.println(encode(input));
       
    }
}
