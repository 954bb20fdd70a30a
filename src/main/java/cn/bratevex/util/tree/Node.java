/*
 * Vertices that Tree links together. The child list is created on the first addChild, so
 * getChildren returns null for a leaf while hasChildren covers both null and empty.
 */
package cn.bratevex.util.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的节点，包装调用者的TreeNode；根节点不含TreeNode
 */
public class Node {
	private TreeNode treeNode;
	private List children;//第一个子节点加入前为null

	public Node() {
	}

	public Node(TreeNode treeNode) {
		this.treeNode = treeNode;
	}

	public TreeNode getTreeNode() {
		return treeNode;
	}

	public void addChild(Node child) {
		if (children == null)
			children = new ArrayList();
		children.add(child);
	}

	public boolean hasChildren() {
		return children != null && children.size() > 0;
	}

	public List getChildren() {
		return children;
	}

	/**
	 * 判断本节点是否是other的子节点
	 */
	public boolean isChild(Node other) {
		// The parent decides through its own TreeNode.isChild, so other must wrap a TreeNode.
		return other.treeNode.isChild(treeNode);
	}
}
