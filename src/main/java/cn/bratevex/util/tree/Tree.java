/*
 * Builds a tree of Node objects under an empty root from a list of TreeNode elements, and can
 * later remove entries. Each element, in list order, is wrapped in a Node: matching top-level
 * nodes are first moved beneath it, then a depth-first search picks its parent, with the root as
 * fallback. addChild and filter walk the tree without recursion, stacking the iterators of
 * enclosing levels.
 */
package cn.bratevex.util.tree;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * 树，由实现TreeNode接口的对象列表构造。
 *
 */
public class Tree {
	private Node root;//树的根节点

	/**
	 * 依据指定对象list构造树
	 * @param list 指定对象列表
	 */
	public Tree(List list ){
		root = new Node();

		// A null list leaves only the empty root.
		if ( list == null ) return ;
		//构造树
		Iterator i = list.iterator();
		while ( i.hasNext() ){
			TreeNode treenode = (TreeNode)i.next();
			Node node = new Node ( treenode );
			//处理新的节点，将节点放到树上
			if ( root.hasChildren() ){
				//寻找子树
				findChild( node );
				//将节点添加到树中
				addChild( node );
			} else {
				root.addChild ( node );
			}
		}

	}
	/**
	 * 将根节点下与指定节点有父子关系的节点移到指定节点下
	 * @param node 指定节点
	 */
	private void findChild( Node node ) {
		Iterator i = root.getChildren().iterator();
		while ( i.hasNext() ) {
			Node rootchild = (Node)i.next();
			if ( rootchild.isChild ( node ) ){
				node.addChild( rootchild );
				i.remove();
			}
		}
	}
	/**
	 * 将指定的节点加到树中
	 * @param node 一个节点
	 */
	private void addChild( Node node ){
		Iterator i = root.getChildren().iterator();
		boolean f = false;//是否已经找到位置
		Stack stack = new Stack();
		loop:
		while ( i.hasNext() ){
			Node rootchild = (Node)i.next();
			// The first match in depth-first order wins, and later candidates are never checked.
			if ( node.isChild( rootchild) ) {
				//当前节点与指定节点有父子关系，加入
				rootchild.addChild( node );
				f = true;
				break loop;
			} else if ( rootchild.hasChildren() ) {
				//当前节点有子树，在子树寻找路径
				stack.push ( i );
				i = rootchild.getChildren().iterator();
			}
			// Pops back through exhausted levels, so the walk resumes the nearest enclosing level
			// with siblings left.
			while ( !i.hasNext() && !stack.empty() ) {
				//当前层已经完成，返回上一层
				i = (Iterator)stack.pop();
			}
		}
		if ( !f ) root.addChild( node );//未找到位置，加入根节点
	}
	/**
	 * 从树中删除与指定节点相等的节点
	 * @param filter 要删除的节点
	 */
	public void filter( TreeNode filter ) {
		if ( root.getChildren() == null ) return;
		Iterator i = root.getChildren().iterator();
		Stack stack = new Stack();
		while(i.hasNext()){
			Node node = (Node)i.next();
			if ( node.getTreeNode().equals(filter)){
				// A matched node is dropped with everything below it, since its children are never
				// pushed.
				i.remove();
			} else if(node.hasChildren()){
				stack.push(i);
				i = node.getChildren().iterator();
			}
			//当前层已经完成，返回上一层
			while ( !i.hasNext() && !stack.empty() ){
				i = (Iterator)stack.pop();
			}
		}
	}
	/**
	 * 获得树的根节点
	 * @return 树的根节点
	 */
	public Node getRoot(){
		return root;
	}
	public static void main(String[] args) throws Exception {

	}
}
