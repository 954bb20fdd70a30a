/*
 * Wraps each place where a query term occurs in a text with begin and end marks, either over the
 * whole text or in a length-limited summary. The constructor splits the expression into terms and
 * finds them in a copy converted by CharConvert, using SearchPosWorker. It then sorts the hits and
 * merges them into newpostions, which the output methods only read. Offsets found in the copy are
 * used to cut the original text, so the conversion must keep character positions unchanged.
 */
package cn.bratevex.search.highlight;

import cn.bratevex.search.convert.CharConvert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;

public class HighLight {
	String text;
	String expression;
	String textConv;
	/**
	 * Sorted, non-overlapping hit intervals; stays null when no term matched.
	 */
	List<SearchPos> newpostions;
	/**
	 * Characters that separate terms; '*' is not among them, so a term like a*b stays whole and
	 * becomes a gapped pattern.
	 */
	public static final String SPLIT="()+-| ?'\",";
	public static final String PRE="($<";
	public static final String SUF=">$)";
	
	
	public HighLight(String text,String expression){
		this.text=text==null?"":text;
		this.expression=expression==null?"":expression;
		this.textConv=CharConvert.simplizedLowerCase(this.text);
		doHighLight();
	}
	
	
	private void doHighLight(){
		findPositions();
	}
	
	/**
	 * 高亮被查询的文本，被<b>pre(默认"($<")</b>和<b>suf(默认">$)")</b>标记
	 * @return
	 */
	public String getHighLightText(){
		return getHighLightText(PRE,SUF);
	}
    /*
    高亮被查询的文本，被<b>pre</b>和<b>suf</b>标记
	 */
	public String getHighLightText(String beginMark,String endMark){
		if(newpostions==null || newpostions.size()==0)
			return  text;
		StringBuffer sb=new StringBuffer(text.length()<<1);
		int last=0;
		for(SearchPos p:newpostions){
		   sb.append(text.substring(last,p.getMin()));
		   sb.append(beginMark).append(text.substring(p.getMin(),p.getMax())).append(endMark);
		   last=p.getMax();
		}
		sb.append(text.substring(last));
		return sb.toString();
	}
	
	
	/**
	 * 获得带高亮标记的文本摘要
	 * @return
	 */
	public String getSummary(){
		return getSummary(PRE,SUF, 200);
	}
	
	
	/**
	 * 获得带高亮标记的文本摘要。本方法还可以设置摘要字数的上限<b>len</b>
	 * @param len
	 * @return
	 */
	public String getSummary(String beginMark,String endMark,int len){
		if(text.length()<=len ){
			return getHighLightText(beginMark,endMark);
		}
		if(newpostions==null || newpostions.size()==0)
			return new StringBuilder(text.substring(0,len)).append("...").toString();
		// Five or fewer hits go to the summary as they are; from six hits on, repeated words are
		// dropped first.
		int sens=6;
		if(newpostions.size()<sens){
			return  getSummary(newpostions,beginMark,endMark,len);
		}else{
			for(SearchPos sp:newpostions){
				// Word taken from the converted copy, so the duplicate check below compares
				// converted words.
				sp.setWord(textConv.substring(sp.getMin(),sp.getMax()));
			}
			//去掉重复的 最多保留前7个
			HashSet<String> ts=new HashSet(newpostions.size());
			List<SearchPos> norepeat=new ArrayList(newpostions.size());
			int count=0;
			for(SearchPos p:newpostions){
				if(ts.contains(p.getWord()))
					continue;
				ts.add(p.getWord());
				norepeat.add(p);
				if(++count>6)break;
			}
			return  getSummary(norepeat,beginMark,endMark,len);
		}
	}
	public String getSummary(List<SearchPos> newpostions,String beginMark,String endMark,int len){
		StringBuffer sb=new StringBuffer(256);
		int wL=0,maxLength=0,sklength=0;
		for(SearchPos sp:newpostions)
			wL+=sp.getLength();
		//分配后 第n潮连接，： p0...b0,b0e0...b1,
		//e1b2...e2,e2..b3,e3b4...e4,
		//e4...b5,e5b6...e6,e6
		int[] pL=new int[newpostions.size()];
		int psum=0;
		for(int i=0;i<newpostions.size();i++){
			sklength=newpostions.get(i).getLength();
			// Each hit gets a share of len in proportion to its length, minus the hit itself,
			// split over both sides. Example: len 200 with hits of length 2 and 3 (wL 5) gives 39
			// and 58 characters per side and psum 194, so lack starts at 6.
			int av=(sklength*len/wL-sklength)/2;
			pL[i]= av<0?0:av;
			psum+=pL[i]*2;
		}
		
		SearchPos sp;
		int left=0,tmin=0,lack=len-psum;
		maxLength=text.length();
		for(int i=0;i<newpostions.size();i++){
			sp=newpostions.get(i);
			SearchPos lastsp;
			if(i>0){
				lastsp=newpostions.get(i-1);
				// The previous hit's right context plus unused budget; if it reaches this hit, the
				// overshoot carries on in lack instead of being printed twice.
				int lastMax=lastsp.getMax()+pL[i-1]+lack;
				if(lastMax<sp.getMin()){
					left=lastMax;
					lack=0;
				}else{
					left=sp.getMin();
					lack=lastMax-sp.getMin();
				}
				//left如果小于p0 则一定要增加
				sb.append(text.substring(lastsp.getMax(),left));
			}			
			tmin=sp.getMin()-pL[i];
			tmin=tmin<0?0:tmin;
			// A gap between the previous context and this hit's left context shows as "...";
			// otherwise the unused part of the left context is added to lack. For the first hit
			// left is 0, so a left context that stops short of the text start also gets "...".
			if(left<tmin ){//增加了没办法
				sb.append("...");
				sb.append(text.substring(tmin,sp.getMin()));
			}else{
				//增加
				lack+=(left-tmin);
				sb.append(text.substring(left,sp.getMin()));
			}
			sb.append(beginMark).append(text.substring(sp.getMin(),sp.getMax())).append(endMark);
			if(i==newpostions.size()-1){
				// The last hit takes its right context plus all leftover budget, capped at the
				// text end; "..." marks that text was cut.
				left=Math.min(sp.getMax()+pL[i]+lack, maxLength);
				sb.append(text.substring(sp.getMax(),left));
				if(left<maxLength)
					sb.append("...");
			}
		}
		return sb.toString();
	}
	List<SearchPos> postions=new ArrayList(64);
	private void findPositions(){
		StringTokenizer st=new StringTokenizer(expression,SPLIT);
		SearchPosWorker worker=new SearchPosWorker();
		while(st.hasMoreTokens()){
			worker.add(CharConvert.simplizedLowerCase(st.nextToken()));
		}
		worker.match(textConv, postions);
		//join cross SearchPos
		 doJoinCross();
	}
	
	private void doJoinCross(){
		if(postions.size()==0)
			return;
		SearchPos[] pos=new SearchPos[postions.size()];
		pos=postions.toArray(pos);
		Arrays.sort(pos , new SearchPosCompare());
		//结果已经按照min排序
		joinCross(pos);
	}
	//合并相交的区间，pos已按min排序
	private void joinCross(SearchPos[] pos){
		 newpostions=new ArrayList(pos.length);
		 SearchPos prev=pos[0],p1;
		 for(int i=1;i<pos.length;i++){
			//判断前后两个是否有交集
			 p1=pos[i];
			// Touching intervals merge too, so [2,5) and [5,8) become [2,8); prev is widened in
			// place.
			if(prev.getMax() >=p1.getMin()){
				//交集
				//修正
				prev.setMin(Math.min(prev.getMin(),p1.getMin()));
				prev.setMax(Math.max(prev.getMax(),p1.getMax()));
			}else{
				//不相交
				newpostions.add(prev);
				prev=p1;
			}
		 };
		 newpostions.add(prev);
	}
	
	public static void main(String[] args){
		String text="继深圳某领导借“高级人才”房之后，近期又爆出深圳近300名政府机构人...初审。其中包括政协深圳市委办公厅、市公安局...等显赫单位，某市住深圳办主任（处级）也赫然";
		String exp0="(深圳|政协)*(领导|市委|主任)";
		String exp="机构人+ANY3(深圳,政协,领导,市委,主任)";
		HighLight hl=new HighLight(text,exp);
		System.out.println(text);
		System.out.println(hl.getHighLightText("<<<",">>>"));
	}

}
