/*
 * Keeps views in a Hashtable keyed by the name that OperationTables.getCacheTableName derives from
 * each view's name, so add, contains, get and remove all go through that same mapping before
 * touching the map.
 */
package velvinex.jdbc.common.h2;

import java.util.Hashtable;

import velvinex.database.view.DefaultViewTable;
import velvinex.database.view.ViewTableIF;

/**
 * <b>Description:</b>  Class for common storage of the views <p>
 * 
 */
public class Views {
    private Hashtable<String, ViewTableIF> viewMap = new Hashtable<String, ViewTableIF>();
	
	/**
	 * A later view whose derived name matches an earlier one replaces it.
	 */
	void add(ViewTableIF view){
        viewMap.put(OperationTables.getCacheTableName(view.getName()), view);
	}
	
	public boolean contains(String viewName){
		return viewMap.containsKey(OperationTables.getCacheTableName(viewName));
	}
	
	/**
	 * Returns null when nothing is stored under the derived name.
	 */
	public ViewTableIF get(String viewName){
		return viewMap.get(OperationTables.getCacheTableName(viewName));
	}
    
    public void remove(String viewName){
        viewMap.remove(OperationTables.getCacheTableName(viewName));
    }
	
	void clear(){
	    // The null check lets clear run again after the map has been dropped.
	    if (viewMap != null)
	        viewMap.clear();
	    viewMap = null;
	}
	
	/**
	 * Stores two views, then prints whether each is found and its query.
	 */
	public static void main(String[] args)throws Throwable{
		Views views = new Views();
		views.add(new DefaultViewTable("дубликаты", "select * from test"));
		System.out.println(views.contains("дубликаты"));
		System.out.println(views.get("дубликаты").getQuery());
		views.add(new DefaultViewTable("a", "select * from test2"));
		System.out.println(views.contains("a"));
		System.out.println(views.get("a").getQuery());
	}
}
