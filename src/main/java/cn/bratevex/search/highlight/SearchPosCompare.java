package cn.bratevex.search.highlight;

import java.util.Comparator;

/**
 * Orders hits by start offset only; equal starts compare as 0, so the stable object sort keeps
 * their insertion order.
 */
public class SearchPosCompare<T extends SearchPos> implements Comparator<T> {

	public int compare(T key1, T key2) {		  
		if (key1.getMin() >key2.getMin() )  {  
            return 1;  
        }else if(key1.getMin() <key2.getMin() ) {  
            return -1;  
        }else{  
            return 0;     //这里如果相同也通过
        }  		
	}
	
}
