package org.renmetia.lookup.beans;

import javax.faces.component.UIComponent;
import javax.faces.component.UIParameter;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

import org.apache.myfaces.custom.tree2.HtmlTree;
import org.apache.myfaces.custom.tree2.TreeModel;
import org.apache.myfaces.custom.tree2.TreeModelBase;
import org.apache.myfaces.custom.tree2.TreeNode;
import org.apache.myfaces.custom.tree2.TreeNodeBase;

public class LookupEditorBean 
{
	private TreeModel aspectTree;

	/**
	 * Built on first access. The root is an aspectKey node with id rootNode, and it has two leaf
	 * placeholders: newAspectKey and newKeyValueList. getParent finds the root through that id.
	 */
	public TreeModel getAspectTree()
	{
		if (aspectTree == null)
		{
			TreeNode rootNode = new TreeNodeBase("aspectKey", "", "rootNode", false);

			rootNode.getChildren().add(
					new TreeNodeBase("newAspectKey", "", true));
			rootNode.getChildren().add(
					new TreeNodeBase("newKeyValueList", "", true));
			
			aspectTree = new TreeModelBase(rootNode);
		}
		return aspectTree;
	}

	/**
	 * @param aspectTree the aspectTree to set
	 */
	public void setAspectTree(TreeModel aspectTree)
	{
		this.aspectTree = aspectTree;
	}

	/**
	 * Returns the root tree; that is the first HtmlTree found walking from child to parent.
	 * Starting AT the component.
	 * 
	 * @param uiComp the component whose button is pressed
	 * 
	 * @return the root tree component
	 */
	private HtmlTree getRoot(UIComponent uiComp)
	{
		// The component must lie inside an HtmlTree; otherwise the walk passes the view root and
		// fails on null.
		while (!(uiComp instanceof HtmlTree))
		{
			uiComp = uiComp.getParent();
		}
		return (HtmlTree) uiComp;
	}

	/**
	 * Depth-first search that compares nodes by identity. Returns null when searchNode is not
	 * below currentNode, including when it is currentNode itself.
	 */
	private TreeNode findParent(TreeNode searchNode, TreeNode currentNode)
	{
		if (currentNode != null)
		{
			for (int z = 0; z < currentNode.getChildCount(); z++)
			{
				TreeNode childNode = (TreeNode) currentNode.getChildren().get(z);
				if (childNode == searchNode)
				{
					return currentNode;
				}
				TreeNode foundNode = findParent(searchNode, childNode);
				if (foundNode != null)
				{
					return foundNode;
				}
			}
			return null;
		}
		else
		{
			return null;
		}
	}

	private TreeNode getParent(TreeNode treeNode, HtmlTree tree)
	{
		// search the parent node starting from the root node
		TreeModel treeModel = tree.getDataModel();
		// Moves the model's current node to the root, so callers must read tree.getNode() before
		// calling this.
		treeModel.setNodeId("rootNode");
		TreeNode rootNode = treeModel.getNode();
		return findParent(treeNode, rootNode);
	}
	
	public void newAspectKey(ActionEvent event)
			throws AbortProcessingException
	{
		HtmlTree tree = getRoot(event.getComponent());
		
		// This is the node whose button was pressed; it is read before getParent moves the current
		// node.
		TreeNode newKeyNode = tree.getNode();
		// transform the current node in an aspectKey-node
		newKeyNode.setType("aspectKey");
		newKeyNode.setLeaf(true);

		// find the parent node
		TreeNode parentNode = getParent(newKeyNode, tree);
		// Relies on the parent's second child being the value placeholder, as in the default tree.
		TreeNode newValueNode = (TreeNode)parentNode.getChildren().get(1);
		newValueNode.setType("newAspectValue");
	}

	public void addAspectValue(ActionEvent event)
			throws AbortProcessingException
	{
		HtmlTree tree = getRoot(event.getComponent());
		TreeNode valueNode = tree.getNode();
		valueNode.setType("aspectValue");
		TreeNode parentNode = getParent(valueNode, tree);
		// Appends a fresh placeholder so that another value can be entered after this one.
		parentNode.getChildren().add(new TreeNodeBase("newAspectValue", "", true));
	}
	
	public void newKeyValueList(ActionEvent event)
			throws AbortProcessingException
	{
		TreeNode valueNode = (TreeNode)(((UIParameter)event.getComponent().getChildren().get(0)).getValue());
		// transform the current node in a keyValueList-node holding a placeholder for its first value
		valueNode.setType("keyValueList");
		valueNode.setLeaf(false);
		valueNode.getChildren().add(new TreeNodeBase("newKeyValue", "", true));
	}
	
	public void addKeyValue(ActionEvent event)
			throws AbortProcessingException
	{
		TreeNode valueNode = (TreeNode)(((UIParameter)event.getComponent().getChildren().get(0)).getValue());
		valueNode.setType("keyValue");
		TreeNode parentNode = getParent(valueNode, getRoot(event.getComponent()));
		// Appends a fresh placeholder so that another key value can be entered after this one.
		parentNode.getChildren().add(new TreeNodeBase("newKeyValue", "", true));
	}
}
