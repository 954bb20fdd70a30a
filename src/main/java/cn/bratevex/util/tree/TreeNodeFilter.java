package cn.bratevex.util.tree;

/**
 * 节点过滤器
 *
 */
public interface TreeNodeFilter {
	/**
	 * 是否显示某节点
	 * @param node 要判断的节点
	 * @return true 显示，false 不显示
	 */
	public boolean visible(TreeNode node);
}
