/*
 * Lists fixed greeting quotes and shares the tapped one as plain text. onCreate sets a full-screen
 * window, a custom action bar whose back button finishes the activity, and an ArrayAdapter over
 * QUOTES using the cell_quotes row layout. onItemClick then sends the quote through an ACTION_SEND
 * chooser. List positions index QUOTES directly because the adapter is built from that array in
 * order.
 */
package com.privivio.eu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.privivio.eu.R;

public class QuotesListActivity extends SherlockActivity implements AdapterView.OnItemClickListener 
{
	/**
	 * Each entry is both one list row and one shared message; embedded newlines break lines in the
	 * row and in the sent text. Row order is array order, which onItemClick relies on.
	 */
	static final String[] QUOTES = new String[] 
    {"God’s blessing may come as a surprise..\n" +"And how much U receive Depends on how much Ur Heart can believe… May U be blessed beyond what U expect..\n" + "“Shubh Dhanteras”.",
	"Dinodin badhta jaye apka karobar, pariwar me bana rahe sneh aur pyar, hoti rahe sada apar dhanki bochar, aisa ho apka DHANTERAS ka tyohar.\n" +"HAPPY DHANTERAS!",
    "May Goddess Lakshmi And Lord Ganesha bless you\n" + "With happiness Progress and prosperty\n" + "On Diwali and In the year ahead !",
    "Like Lord Krishn attained\n" + "Victory over the Narkashur,\n" + "On this Kali Chaudas may lord\n" + "Bless U & U attain victory\n" + "Over evil in your life.\n" + "Happy Kali Chaudash.",
    "Diwali is the day to light the diyas,\n" + "Ignite the rockets and burst crackers,\n" + "But it’s also the time to be safe,\n" + "From the fireworks and all the sparklers",
    "A festival full of sweet memories,\n" + "sky full of fireworks,\n" + "mouth full of sweets,\n" + "house full of diyas and heart full of enjoyment.",
    "On this auspicious Festival of lights May the glow of joys Prosperity and happiness Alluminate your days In the year ahead HAPPY DIWALI.",
    "Light a lamp of love! Blast a chain of sorrow! Shoot a rocket of prosperity! Fire a flowerpot of happiness! Wish u and your family SPARKLING DIWALI...", 
	"Diwali ke Is Mangal Avsar par Aap Sabhi ki Manokamna Puri hon Khushiyan Apke Kadam Chume Isi Kamna ke Saath aap Sabhi ko Diwali ki Dhero Badhaiyan.",
	"May the divine light of diwali spread into your\n" + "Life peace, prosperity, pleasure & good health.", 
	"Let this diwali burn all your bad times and enter you in good times.",
	"For this, is a special time when family\n" + "And friends get together, for fun.\n" + "Wishing amusement and fun to cheer your days,\nIn this diwali festive season.\n" + "Happy Deepavali",
	"With shine of Diyas and the Echo of Chants…\n" + "May prosperity and happiness fill your life\n" + "Wishing you a very happy and prosperous happy Diwali.",
	"Light a lamp of love!\n" + "Blast a chain of sorrow!\n" + "Shoot a rocket of prosperity!\n" + "Fire a flowerpot of happiness!\n" + "Wish u and your family SPARKLING DIWALI",
	"Nights are Dark but Days are Light,\n" + "Wish your Life will always be Bright.\n" + "So my Dear don't get Fear\n" + "Coz, God Gift us a \"BRAND NEW YEAR\".\n" + "*HAPPY NEW YEAR*",
	"A new year is like a blank book. The pen is in your hands. It is your chance to write a beautiful story for yourself. Happy New Year.",
	"Bahan Chahey Bhai Ka Pyar,\n" + "Nahi Chahe Mahnge Uphar,\n" + "Rishta Atoot Rahey Sadiyon Tak,\n" + "Mile Mere Bhai Ko Khushiyan Apar\n" + "Happy Bhaiya Dooj",
	"May this Bhai Dooj strengthen our bond more than ever and bring joy and prosperity. Best wishes for Bhai Dooj"};
    
	ListView listView;

	@Override
	public void onCreate(final Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		{
		    // Set on the window before setContentView, the same way MoreGreetingsActivity does it.
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		setContentView(R.layout.activity_quotes);
		ActionBar actionBar=getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);

		LayoutInflater mInflater=LayoutInflater.from(this);
		// Same action bar layout as MoreGreetingsActivity with the title set to Quotes; the
		// default title and home icon are hidden so only this view shows.
		View mCustomView=mInflater.inflate(R.layout.layout, null);
		TextView tv=(TextView) mCustomView.findViewById(R.id.tvTitle);
	    tv.setText("Quotes");
		Button imageButton = (Button)mCustomView.findViewById(R.id.btnBack);
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			QuotesListActivity.this.finish();
			}
		});
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
		
        // Hint shown on each creation, including recreation after a configuration change.
        Toast.makeText(this, "Click on Quotes to share..", Toast.LENGTH_LONG).show();

        listView = (ListView) findViewById(R.id.listView1);
        // ArrayAdapter puts each string into cell_quotes, so that layout must be a TextView or the
        // adapter fails at runtime.
        listView.setAdapter(new ArrayAdapter<String> (this, R.layout.cell_quotes, QUOTES));
        listView.setOnItemClickListener(this);
	}
	
	@Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
	{
		Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The store link is added after a blank line, so the text is the quote, two newlines, then
        // the link.
        sendIntent.putExtra(Intent.EXTRA_TEXT, QUOTES[position]+"\n\n- https://play.google.com/store/apps/details?id=com.privivio.eu");
        sendIntent.setType("text/plain");
        // Wrapped in a chooser, so the user picks the target app on every share.
        startActivity(Intent.createChooser(sendIntent, "Share Quotes.."));
	}

}
