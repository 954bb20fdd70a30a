/*
 * Checks that Tree links an unordered list of caller nodes by asking each candidate parent's
 * isChild, keeping input order among siblings. It also checks that filter removes a node together
 * with its subtree.
 */
package cn.bratevex.util.tree;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TreeTest {

	/** 调用者自己的节点：id 与父 id */
	static class Item implements TreeNode {
		int id, pid;

		Item(int id, int pid) {
			this.id = id;
			this.pid = pid;
		}

		public boolean isChild(TreeNode child) {
			// The parent test compares the child's pid with this id. equals and hashCode use id
			// only, so filter can be handed a fresh Item.
			return ((Item) child).pid == id;
		}

		public boolean equals(Object o) {
			return o instanceof Item && ((Item) o).id == id;
		}

		public int hashCode() {
			return id;
		}
	}

	/** 以 id(子树...) 的形式写出 */
	static String show(Node node) {
		StringBuilder sb = new StringBuilder();
		if (node.getTreeNode() != null)
			sb.append(((Item) node.getTreeNode()).id);
		if (node.hasChildren()) {
			sb.append("(");
			for (Object child : node.getChildren())
				sb.append(show((Node) child));
			sb.append(")");
		}
		return sb.toString();
	}

	static Tree build() {
		List<Item> list = Arrays.asList(new Item(3, 1), new Item(1, 0), new Item(2, 1),
				new Item(4, 3), new Item(5, 0), new Item(6, 9));
		return new Tree(list);
	}

	@Test
	public void buildsFromUnorderedList() {
		// 6 的父节点不存在，留在根下
		assertEquals("(1(3(4)2)56)", show(build().getRoot()));
	}

	@Test
	public void filterRemovesSubtree() {
		Tree tree = build();
		// A new Item with id 3 removes node 3 along with its child 4.
		tree.filter(new Item(3, 1));
		assertEquals("(1(2)56)", show(tree.getRoot()));
		// Filtering a tree built from null must not throw.
		new Tree(null).filter(new Item(1, 0));
	}
}
