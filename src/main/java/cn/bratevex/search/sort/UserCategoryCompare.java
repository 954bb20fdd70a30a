/*
 * Orders categories by score descending, so a sort puts the highest score first; equal scores
 * compare as 0.
 */
package cn.bratevex.search.sort;

import java.util.Comparator;

public class UserCategoryCompare<T extends UserCategory> implements Comparator<T> {
    public int compare(T key1, T key2) {
        if (key1.getScore() > key2.getScore()) {
            return -1;
        } else if (key1.getScore() < key2.getScore()) {
            return 1;
        } else {
            return 0;
        }
    }

}
