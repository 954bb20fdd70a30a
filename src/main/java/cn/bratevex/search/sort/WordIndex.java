/*
 * Maps each word to the set of document ids added under it. add creates an IntBuffer of capacity 8
 * on a word's first use, and getIntBuffer returns null for a word never added.
 */
package cn.bratevex.search.sort;

import cn.bratevex.util.IntBuffer;

import java.util.HashMap;

public class WordIndex {
    HashMap<String, IntBuffer> map;


    public WordIndex() {
        this(1024);
    }

    public WordIndex(int size) {
        map = new HashMap<String, IntBuffer>(size);
    }

    public void add(String word, int docId) {
        IntBuffer buf = map.get(word);
        if (buf == null) {
            buf = new IntBuffer(8);
            map.put(word, buf);
        }
        buf.append(docId);
    }


    public IntBuffer getIntBuffer(String word) {
        return map.get(word);
    }

}
