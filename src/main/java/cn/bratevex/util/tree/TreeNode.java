package cn.bratevex.util.tree;

/**
 * 树节点要实现的接口,要构造树，该接口中的方法必须实现。
 *
 */
public interface TreeNode {
	/**
	 * 判断指定TreeNode是否是实现此接口对象的子节点
	 * @param child 孩子节点
	 * @return 返回是否是子节点
	 */
	public boolean isChild(TreeNode child);
}
