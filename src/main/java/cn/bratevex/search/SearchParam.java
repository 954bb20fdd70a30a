/*
 * Holds one shared integer constant, NAER_MAXLENGTH, fixed at 7.
 */
package cn.bratevex.search;

public class SearchParam {
	public final static int NAER_MAXLENGTH=7;
}
