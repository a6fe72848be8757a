/*
 * Ordered group of Items. The list starts empty and getItems returns the live list, so additions
 * made through it change this group.
 */
package com.evmeren.fe.commdefine.task;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据项组，按加入顺序保存数据项
 */
public class ItemMass implements Serializable {

	private static final long serialVersionUID = 3150982746010462311L;

	private List<Item> items = new ArrayList<Item>();

	public void addItem(Item item) {
		items.add(item);
	}

	public List<Item> getItems() {
		return items;
	}
}
