/*
 * Collects int values in a HashSet, so a repeated value is kept once. array() copies them out in
 * the set's iteration order, which is not insertion order.
 */
package cn.bratevex.util;

import java.util.HashSet;
import java.util.Iterator;

public class IntBuffer {

    HashSet<Integer> buf;

    public IntBuffer() {
        this(16);
    }

    public IntBuffer(int size) {
        buf = new HashSet<Integer>(size);
    }

    public IntBuffer append(int i) {
        if (!buf.contains(i)) {
            this.buf.add(i);
        }
        return this;
    }

    public IntBuffer append(int[] ii) {
        return append(ii, 0, ii.length);
    }

    public IntBuffer append(int[] ii, int begin, int len) {
        // end is capped at the array length and begin is raised to 0; for example, begin 3 and len
        // 10 on a 5-long array read indices 3 and 4.
        int end = Math.min(ii.length, begin + len);
        for (int i = Math.max(begin, 0); i < end; i++)
            append(ii[i]);
        return this;
    }


    public int[] array() {
        int[] array = new int[buf.size()];
        Iterator<Integer> i = buf.iterator();
        for(int count=0;i.hasNext();count++)
        {
            array[count] = i.next();
        }
        return array;
    }

}
