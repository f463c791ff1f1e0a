/*
 * A contact screen whose button handlers, wired to the layout by name, open a website in the
 * browser or pass the three form fields to an email or SMS app. sendMail and sendText read the
 * same three EditTexts. Each needs all three fields non-empty before it builds the message, and
 * shows a toast otherwise.
 */
package com.web.rattanpuri;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class ContactActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void loadwebsite(View v) {
		Button b = (Button) v;
		// Chooses the site by the clicked button's label: a label containing that word opens the
		// first site, and any other button opens the second.
		if (b.getText().toString().contains("Rattanpuri")) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.temple-site.example"));
			startActivity(browserIntent);
		} else {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.partner-site.example"));
			startActivity(browserIntent);

		}

	}

	public void sendMail(View v) {

		EditText et1 = (EditText) findViewById(R.id.editText1);
		String name = et1.getText().toString();
		EditText et2 = (EditText) findViewById(R.id.editText2);
		String fromname = et2.getText().toString();
		EditText et3 = (EditText) findViewById(R.id.editText3);
		String message = et3.getText().toString();
		System.out.println(name.isEmpty() + "    fghfg    " + fromname.isEmpty()
				+ "   fghfhg   " + message.isEmpty());

		// Fields are checked only with isEmpty, so a field that holds only spaces still passes.
		if (!name.isEmpty() && !fromname.isEmpty() && !message.isEmpty()) {
			Intent i = new Intent(Intent.ACTION_SEND);
			// The "message/rfc822" type limits the chooser to apps that handle email.
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL, new String[] {
					"contact.person@mail.example", "info@temple-site.example" });
			i.putExtra(Intent.EXTRA_SUBJECT, "Request From Android Application");
			i.putExtra(Intent.EXTRA_TEXT, "Name:   " + name + "\r\n From:   "
					+ fromname + "\r\n" + "Message:   " + message + "\r\n");
			try {
				// If no app can take the intent, the ActivityNotFoundException is caught and a
				// toast reports it.
				startActivity(Intent.createChooser(i, "Send Mail Using..."));
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(this, "There are no email clients installed.",
						Toast.LENGTH_SHORT).show();
			}
		} else
			Toast.makeText(this, "Please Fill All The Fields Properly",
					Toast.LENGTH_SHORT).show();

	}

	public void sendText(View v) {
		EditText et1 = (EditText) findViewById(R.id.editText1);
		String name = et1.getText().toString();
		EditText et2 = (EditText) findViewById(R.id.editText2);
		String fromname = et2.getText().toString();
		EditText et3 = (EditText) findViewById(R.id.editText3);
		String message = et3.getText().toString();
		System.out.println(name.isEmpty() + "    fghfg    " + fromname.isEmpty()
				+ "   fghfhg   " + message.isEmpty());
		if (!name.isEmpty() && !fromname.isEmpty() && !message.isEmpty()) {
			// The sms: URI names two recipients separated by a comma. The message text goes in the
			// "sms_body" extra, in the same layout as the email body.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("sms:05550100001,05550100002"));
			intent.putExtra(
					"sms_body",
					"Name:   " + name + "\r\n From:   " + fromname + "\r\n"
							+ "Message:   " + message + "\r\n");
			startActivity(intent);
		} else
			Toast.makeText(this, "Please Fill All The Fields Properly",
					Toast.LENGTH_SHORT).show();
	}

}
