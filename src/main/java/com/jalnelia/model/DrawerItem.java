/*
 * Describes one drawer row: a title, an icon resource id, and counter text with a visibility flag.
 * The two-argument constructor keeps the defaults, counter "0" and hidden, so NavDrawerAdapter
 * shows no badge. The four-argument constructor sets both.
 */
package com.jalnelia.model;

public class DrawerItem {
		private String title;
	    private int iconResId;

	    private String counter="0";
	    private boolean counterVisible = false;

	    public DrawerItem() {
	    }

	    public DrawerItem(String title, int iconId){
	        this.title = title;
	        this.iconResId = iconId;
	    }

	    public DrawerItem(String title, int iconId, boolean isCounterVisible, String count){
	        this.title = title;
	        this.iconResId = iconId;
	        this.counterVisible = isCounterVisible;
	        this.counter = count;
	    }

	    public String getTitle(){
	        return this.title;
	    }

	    public int getIconResId(){
	        return this.iconResId;
	    }

	    public String getCounter(){
	        return this.counter;
	    }

	    public boolean isCounterVisible(){
	        return this.counterVisible;
	    }


	
	
}
