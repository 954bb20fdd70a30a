/*
 * Holds one category node with its keywords and scores text against it. Keywords written as
 * word=weight set an explicit weight for that word, and other words are weighted by length from a
 * default table, with 500 for words of 11 or more characters. increaseScore adds hit count times
 * weight to score and records the count in keyVM. pathscore is accumulated separately through
 * addPathscore, and resetScore zeroes both and clears keyVM before the next round. setDeep also
 * derives base as two to the power of the depth.
 */
package cn.bratevex.search.sort;

import cn.bratevex.util.ArrayUtil;
import cn.bratevex.util.Convert;

import java.util.HashMap;

public class UserCategory {

    int id;
    String name;
    int pid;
    String[] keywords;
    int deep;
    int base;
    String namepath;
    UserCategory parent;
    int score;
    int pathscore;
    HashMap<String, Integer> keyVM;


    /**
     * Explicit weights parsed from word=weight keywords, keyed by the text before the first '='.
     */
    HashMap<String, Integer> wordWeightMap;

    // default word weight, indexed by word length
    static int[] wordWeightDef = new int[]{0, 1, 2, 3, 5, 8, 13, 21, 33, 54, 87 };
    /**
     * Equals 11, the table size; words this long or longer fall through to the fixed weight in
     * wordWeight.
     */
    static int wordMaxLength = wordWeightDef.length;

    public UserCategory(int id, String name, int pid, String[] keywords) {
        this.id = id;
        this.name = name;
        this.pid = pid;
        this.keywords = keywords;
        rebuildKeywords();
    }



    @Deprecated
    public UserCategory(int id, String name, int pid, String keyword) {
        this.id = id;
        this.name = name;
        this.pid = pid;
        // Passes the single string and the listed separator characters to Convert.split, then
        // parses weights as the other constructor does.
        this.keywords = Convert.split(keyword,"|,，+()-\r\n");
        rebuildKeywords();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getDeep() {
        return deep;
    }

    public void setDeep(int deep) {
        this.deep = deep;
        // base is two to the power of deep, cast from a double; for example, deep 3 gives base 8.
        this.base = (int) Math.pow(2,deep);
    }

    public String getNamepath() {
        return namepath;
    }

    public void setNamepath(String namepath) {
        this.namepath = namepath;
    }

    public UserCategory getParent() {
        return parent;
    }

    public void setParent(UserCategory parent) {
        this.parent = parent;
    }

    public int getPathscore() {
        return pathscore;
    }

    public void addPathscore(int score) {
        this.pathscore += score;
    }

    public String[] getKeywords() {
        return keywords;
    }



    public int getScore() {
        return score;
    }

    public HashMap<String, Integer> getKeyVM() {
        return keyVM;
    }

    public String getKeyword() {
        return ArrayUtil.join(keywords,  "|");
    }

    public String toString() {
        StringBuffer buf = new StringBuffer(128);
        buf.append("id:").append(id)
                .append(",name:").append(name)
                .append(",pid:").append(pid)
                .append(",deep:").append(deep)
                .append(",namepath:").append(namepath)
                .append(",score:").append(score)
                .append(",pathscore:").append(pathscore);
        return buf.toString();
    }

    public void increaseScore(String word, int times) {
        // keyVM stores times for the word, replacing any earlier count, while score keeps adding;
        // for example, "abc" with default weight 3 and times 2 adds 6.
        keyVM.put(word, times);
        this.score += times*wordWeight(word);
    }

    /**
     * Clears per-round state so the same category can be scored again from zero.
     */
    public void resetScore() {
        this.score = 0;
        this.pathscore = 0;
        this.keyVM.clear();
    }

    /**
     * keywords must not be null, since its length sizes keyVM. Empty entries and entries without
     * '=' add no weight, and a later duplicate word replaces an earlier weight.
     */
    private void rebuildKeywords() {
        this.keyVM = new HashMap<String, Integer>(keywords.length);
        this.wordWeightMap = new HashMap<String, Integer>(4);
        for(int i=0;i<keywords.length;i++) {
            String word = keywords[i];
            if(word.length()!=0) {
                int p = word.indexOf('=');
                if(p>-1) {
                    String word0 = word.substring(0,p);
                    int weight = Convert.getint(word.substring(p+1));
                    this.wordWeightMap.put(word0,weight);
                }

            }
        }
    }


    /**
     * An explicit weight wins; otherwise the length indexes the default table, so a 4-letter word
     * gets 5 and a 10-letter word gets 87.
     */
    private int wordWeight(String word) {
        if(wordWeightMap!=null && wordWeightMap.containsKey(word)) {
            return wordWeightMap.get(word);
        }
        if(word.length()<wordMaxLength)
            return wordWeightDef[word.length()];
        return 500;

    }

}
