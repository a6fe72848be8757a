/*
 * Builds a small tree of ItemMass groups and Item entries by hand, then prints every item code
 * depth-first as a manual check of nesting.
 */
package com.evmeren.fe.commdefine.task;

public class ItemMassTest {
	
	public static void main(String[] args){
		ItemMass mass=new ItemMass();
		// 一级
		Item item1=new Item("1010",null);
		mass.addItem(item1);
		
		// 拆解
		ItemMass mass1=item1.newChildMass();
		Item item1_1=new Item(" 2010-1",null);
		mass1.addItem(item1_1);
		
		// 二级
		Item item1_2=new Item(" 2010-2",null);
		mass1.addItem(item1_2);
		
		// 拆解
		ItemMass mass1_2=item1_2.newChildMass();
		Item item1_2_1=new Item("  2010-2-1",null);
		mass1_2.addItem(item1_2_1);
		
		// 二级
		Item item1_3=new Item(" 2010-3",null);
		mass1.addItem(item1_3);

		// 拆解
		ItemMass mass2=item1.newChildMass();
		Item item2_1=new Item(" 2020-1",null);
		mass2.addItem(item2_1);
		Item item2_2=new Item(" 2020-2",null);
		mass2.addItem(item2_2);
		Item item2_3=new Item(" 2020-3",null);
		mass2.addItem(item2_3);
		
		printmass(mass);
	}
	
	/**
	 * Each item's code is printed before the items of its child masses. Depth shows only through
	 * the leading spaces written into the code strings.
	 */
	public static void printmass(ItemMass m){
		for(Item e:m.getItems()){
			System.out.println(e.getCode());
			for(ItemMass mass:e.getChildMasses()){
				printmass(mass);
			}
		}
	}

}
