/*
 * Defines an empty public class with no members in this package.
 */
package cn.bratevex.search.sort;

public class SortMap {

}
