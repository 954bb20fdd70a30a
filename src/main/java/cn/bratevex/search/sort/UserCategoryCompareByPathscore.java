/*
 * Orders categories by pathscore descending, so a sort puts the highest pathscore first; equal
 * values compare as 0.
 */
package cn.bratevex.search.sort;

import java.util.Comparator;

public class UserCategoryCompareByPathscore<T extends UserCategory> implements Comparator<T> {
    public int compare(T key1, T key2) {
        if (key1.getPathscore() > key2.getPathscore()) {
            return -1;
        } else if (key1.getPathscore() < key2.getPathscore()) {
            return 1;
        } else {
            return 0;
        }
    }

}
