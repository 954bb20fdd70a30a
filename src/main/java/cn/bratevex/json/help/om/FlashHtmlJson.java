/*
 * Mutable holder for a name, a link, a point action and a growable list of FlashHtmlPointJson
 * points; points are added through addPointToList, and getList returns the backing list itself.
 */
package cn.bratevex.json.help.om;

import java.util.ArrayList;
import java.util.List;

public class FlashHtmlJson {
	String name;
	String pointAction="";
	List<FlashHtmlPointJson> list;
	String link;
	/**
	 * The size only sets the list's initial capacity; pointAction starts empty, while name and
	 * link start null.
	 */
	public FlashHtmlJson(int size){
		list=new ArrayList<FlashHtmlPointJson>(size);
	}
	public FlashHtmlJson(){
		this(64);
	}
	public String getPointAction() {
		return pointAction;
	}
	public void setPointAction(String pointAction) {
		this.pointAction = pointAction;
	}
	
	public List<FlashHtmlPointJson> getList() {
		return list;
	}
	public void addPointToList(FlashHtmlPointJson point){
		this.list.add(point);
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
