/*
 * Shows a fixed list of nine section titles and opens a different screen for each tapped row. Most
 * rows open CategoryActivity with a string "id" extra. Events, the temple list and the
 * introduction each have their own activity. The row position alone decides the target, so the
 * title array and the switch must stay in step.
 */
package com.web.rattanpuri;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class MainCategoryActivity extends Activity {
	String[]data;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_main_category);
		ListView lv=(ListView) findViewById(R.id.listView1);
		// Array order sets each title's position, and the switch below keys on position. Inserting
		// or reordering a title shifts every later row onto the wrong screen unless the cases are
		// renumbered too.
		data=new String[]{"Introduction","The Holy Books","Audio","Video","Gallery","Events","Books","List of Shri Prannath Ji Mandir","Youtube Videos"};
		// Each row is inflated from main_category_view, and its title goes into the TextView with
		// id textView1.
		ArrayAdapter<String> aa=new ArrayAdapter<String>(this, R.layout.main_category_view, R.id.textView1, data);
		lv.setAdapter(aa);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				// The "id" extra is a string, not an int. The activity class also matters, not
				// just the id: positions 5 and 6 both send "5" but to EventsActivity and
				// CategoryActivity. Position 0 sends no extra at all. A position above 8 matches
				// no case and does nothing.
				switch(pos){
				case 0:
					Intent in=new Intent(MainCategoryActivity.this,LayoutIntroductionActivity.class);
					startActivity(in);
					break;
				case 1:
					Intent in1=new Intent(MainCategoryActivity.this,CategoryActivity.class);
					in1.putExtra("id","6");
					startActivity(in1);
					break;
				case 2:
					Intent in2=new Intent(MainCategoryActivity.this,CategoryActivity.class);
					in2.putExtra("id","1");
					startActivity(in2);
					break;
				case 3:
					Intent in3=new Intent(MainCategoryActivity.this,CategoryActivity.class);
					in3.putExtra("id","2");
					startActivity(in3);
					break;
				case 4:
					Intent in4=new Intent(MainCategoryActivity.this,CategoryActivity.class);
					in4.putExtra("id","3");
					startActivity(in4);
					break;
				case 5:
					Intent in5=new Intent(MainCategoryActivity.this,EventsActivity.class);
					in5.putExtra("id","5");
					startActivity(in5);
					break;
				case 6:
					Intent in6=new Intent(MainCategoryActivity.this,CategoryActivity.class);
					in6.putExtra("id","5");
					startActivity(in6);
					break;
				case 7:
					Intent ing=new Intent(MainCategoryActivity.this,TempleListActivity.class);
					ing.putExtra("id","6");
					startActivity(ing);
					break;
				case 8:
					Intent in67=new Intent(MainCategoryActivity.this,CategoryActivity.class);
					in67.putExtra("id","7");
					startActivity(in67);
					break;
				}
			}	
		});
	}

	/**
	 * Returns true without inflating any menu resource, so the menu has no items of its own.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
