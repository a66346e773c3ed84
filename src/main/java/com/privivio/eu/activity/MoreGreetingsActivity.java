/*
 * Shows a three-column grid of greeting thumbnails fetched by a POST list request, lets the user
 * pick one and enter To and From names, then shows the large image with those names and shares a
 * snapshot of it. performImagesRequest switches the ViewFlipper to child 0 and queues the request;
 * onResponse moves to child 1 and installs the adapter, while onErrorResponse moves to child 2
 * with a message. The try-again button or an UPLOAD_FINISHED local broadcast starts the cycle
 * again. imageData, strTo, strFrom and bmpUri are shared: dialogView sets the names before
 * dialogShare reads them, and the share click sets bmpUri before onActivityResult deletes it.
 */
package com.privivio.eu.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.privivio.eu.R;
import com.privivio.eu.model.MoreGreetingaProcess;
import com.privivio.eu.model.MoreGreetingsList;
import com.privivio.eu.util.PwdLruImageCache;
import com.privivio.eu.util.PwdRequest;
import com.privivio.eu.util.VolleyErrorHelper;

public class MoreGreetingsActivity extends SherlockActivity implements AdapterView.OnItemClickListener, Response.Listener<MoreGreetingaProcess>, Response.ErrorListener {
	
	/**
	 * Grid column count applied in onCreate; thumbnail height is fixed separately at 250 px in
	 * getView.
	 */
	public static final int NUM_COLUMNS = 3;
	/**
	 * Read on each performImagesRequest call, so a change to this static field affects every later
	 * request.
	 */
	public static String imageListUrl = "http://greetings.example/dev-projects/picword-diwali/image-list.php";
	
	private GridView gridView;
	private TextView errorText;
	private ViewFlipper viewFlipper;
	
	private RequestQueue mVolleyQueue;
	private ImageLoader mImageLoader;
	
	/**
	 * Set by the first dialog's button just before dialogShare runs; its image callback reads them
	 * later.
	 */
	String strTo, strFrom;

	/**
	 * Last successful list response; the adapter, dialogView and dialogShare all index its album
	 * list by grid position.
	 */
	MoreGreetingaProcess imageData;
	/**
	 * Content URI of the latest snapshot inserted into the media store; removed when the share
	 * chooser returns with request code 123.
	 */
	Uri bmpUri;
	
	/**
	 * Registered only between onStart and onStop, so an UPLOAD_FINISHED broadcast reloads the list
	 * only while the activity is visible.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			performImagesRequest();
		}
	};

	int width = 400;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 123 matches the request code passed with the share chooser; the inserted image is
		// removed whatever resultCode is, and a failure is only printed.
		if(requestCode==123)
		{
		   try {
			   getContentResolver().delete(bmpUri, null, null);
		   } catch (Exception e) {
		       e.printStackTrace();
		   }
		}    
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		{
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		setContentView(R.layout.activity_more_greetings);
		ActionBar actionBar=getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);

		LayoutInflater mInflater=LayoutInflater.from(this);
		// Custom action bar view with a back button that finishes the activity; the home icon and
		// default title are hidden so only this view shows.
		View mCustomView=mInflater.inflate(R.layout.layout, null);
		Button imageButton = (Button)mCustomView.findViewById(R.id.btnBack);
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			MoreGreetingsActivity.this.finish();
			}
		});
		TextView tv=(TextView) mCustomView.findViewById(R.id.tvTitle);
	    tv.setText("More Greetings");
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);

		// The list request and the thumbnail loads share one queue, stopped in onDestroy. Images
		// share the cache from PwdLruImageCache.getInstance().
		mVolleyQueue = Volley.newRequestQueue(this);
		ImageLoader.ImageCache imageCache = PwdLruImageCache.getInstance();
		mImageLoader = new ImageLoader(mVolleyQueue, imageCache);

		viewFlipper = (ViewFlipper) findViewById(R.id.vf_main);
		gridView = (GridView) findViewById(R.id.gv_event_photos);
		gridView.setNumColumns(NUM_COLUMNS);
		gridView.setOnItemClickListener(this);
		
		Button tryAgainButton = (Button)findViewById(R.id.btn_try_again);
		tryAgainButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				performImagesRequest();
			}
		});
		errorText = (TextView) findViewById(R.id.tv_error_message);

		// First load; the flipper stays on child 0 until a response or error arrives.
		performImagesRequest();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(this);
		// Paired with the unregister in onStop, so each start/stop cycle holds exactly one
		// registration.
		mgr.registerReceiver(receiver, new IntentFilter("UPLOAD_FINISHED"));
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
		LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(this);
		mgr.unregisterReceiver(receiver);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Stops the queue's dispatchers so pending list and thumbnail requests are no longer
		// processed after the activity is gone.
		mVolleyQueue.stop();
	}

	private void performImagesRequest() 
	{
		// Resets to child 0 on every attempt, including retries made from the error page.
		viewFlipper.setDisplayedChild(0);
		// The activity is passed as both the success and error listener; PwdRequest is given
		// MoreGreetingaProcess as the result type.
		PwdRequest<MoreGreetingaProcess> imagesRequest =
			new PwdRequest<MoreGreetingaProcess>(Request.Method.POST, imageListUrl, MoreGreetingaProcess.class, this, this);

		mVolleyQueue.add(imagesRequest);
	}

	private void parseEventImagesData(MoreGreetingaProcess response) 
	{
		imageData = response;

		// With an empty list no adapter is set, so on a first load the grid simply stays empty.
		if (imageData.getImageAlbumList().size() > 0) 
		{
			// The adapter holds no list of its own; it reads the current imageData on each call.
			ImageAdapter imageAdapter = new ImageAdapter(MoreGreetingsActivity.this);
			gridView.setAdapter(imageAdapter);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// Position is the album-list index, because the adapter reads the list in order and
		// getItemId returns the position.
		dialogView(position);
	}

	public class ImageAdapter extends BaseAdapter
	{
		private Context context;

		public ImageAdapter(Context context)
		{
			this.context = context;
		}

		@Override
		public int getCount() 
		{
			return imageData.getImageAlbumList().size();
		}

		@Override
		public String getItem(int position) 
		{
			return imageData.getImageAlbumList().get(position).getImageThumb();
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			// A new ImageView is made on every call and convertView is not reused; no_image serves
			// as both placeholder and failure image.
			ImageView imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, 250));
			// Goes through the shared cache, so dialogView asking for the same thumbnail URL can
			// reuse the bitmap.
			mImageLoader.get(imageData.getImageAlbumList().get(position).getImageThumb(),
					ImageLoader.getImageListener(imageView, R.drawable.no_image, R.drawable.no_image));
			return imageView;
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Switches to the error page; VolleyErrorHelper turns the error into the text shown.
		viewFlipper.setDisplayedChild(2);
		String message = VolleyErrorHelper.getMessage(error, this);
		errorText.setText(message);
	}

	@Override
	public void onResponse(MoreGreetingaProcess response)
	{
		// The flipper switches before parsing, so an empty list still hides the loading and error
		// pages.
		viewFlipper.setDisplayedChild(1);
		parseEventImagesData(response);
	}

	public void dialogView(final int pos)
	{
		// Previews the thumbnail at pos and reads the To and From names from the username and
		// password fields of customdialog.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customdialog);
		
		ImageView select_Card = (ImageView) dialog.findViewById(R.id.selectCard);
		mImageLoader.get(imageData.getImageAlbumList().get(pos).getImageThumb(),
				ImageLoader.getImageListener(select_Card, R.drawable.no_image, R.drawable.no_image));
		
		final EditText etTo = (EditText) dialog.findViewById(R.id.username);
	    final EditText etFrom = (EditText) dialog.findViewById(R.id.password);
	       
	    Button dismissButton = (Button) dialog.findViewById(R.id.button);
	    dismissButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	    		// Input is trimmed, so a field holding only spaces counts as empty and dialogShare
	    		// leaves that label unchanged.
	    		strTo=etTo.getText().toString().trim();
	    	    strFrom=etFrom.getText().toString().trim();	    	    
	    		// The large image, not the thumbnail, goes to the share dialog.
	    		dialogShare(imageData.getImageAlbumList().get(pos).getImageLarge());
	        	dialog.dismiss();
	        }
	    });
	    
		dialog.show();
	}
	
	public void dialogShare(String image)
	{
		// Shown at once because the large image may still be loading when the dialog appears.
		Toast.makeText(this, "Please wait..", Toast.LENGTH_SHORT).show();
		final Dialog dialog_share = new Dialog(this);
		dialog_share.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_share.setContentView(R.layout.fulldialog);
		
		final TextView tvTo = (TextView) dialog_share.findViewById(R.id.tvTo);
		final TextView tvFrom = (TextView) dialog_share.findViewById(R.id.tvFrom);
		final ProgressBar pbWait = (ProgressBar)dialog_share.findViewById(R.id.pb_wait);
		final ImageView img_Share = (ImageView) dialog_share.findViewById(R.id.imgShare);
		
	    // The listener can be called first with no bitmap and later with one; the null branch
	    // keeps the progress bar visible until then.
	    mImageLoader.get(image, new ImageLoader.ImageListener() {

	    @Override
	    public void onErrorResponse(VolleyError error) {
		img_Share.setImageResource(R.drawable.no_image);
		}
	
	    @Override
	    public void onResponse(ImageLoader.ImageContainer response,  boolean isImmediate) 
	    {
		// Everything below, including the share click, is set up only once the bitmap exists, so a
		// tap before the load finishes does nothing.
		if (response.getBitmap() != null)
		{
			Toast.makeText(MoreGreetingsActivity.this, "Click on Greeting to share..", Toast.LENGTH_LONG).show();

			img_Share.startAnimation(AnimationUtils.loadAnimation(dialog_share.getContext(), android.R.anim.fade_in));
			img_Share.setImageBitmap(response.getBitmap());
			pbWait.setVisibility(View.GONE);

			// A non-empty strTo gets the prefix "Dear, "; an empty one leaves tvTo with its layout
			// text. strFrom works the same with "From, ".
			if (strTo.length() > 0) 
			{
				tvTo.setText("Dear, "+strTo);
		    }
			
			if (strFrom.length() > 0) 
			{
				tvFrom.setText("From, "+strFrom);
		    }
			
			// The snapshot is taken from this RelativeLayout, so it holds whatever this view
			// draws.
			final RelativeLayout upView=(RelativeLayout)dialog_share.findViewById(R.id.view);
			upView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view) {
					// The drawing cache is captured as a Bitmap and inserted into the media store;
					// insertImage returns a URI string that becomes bmpUri.
					upView.setDrawingCacheEnabled(true);
					upView.buildDrawingCache();
					Bitmap bitmap = upView.getDrawingCache();
					String pathofBmp=MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,"title", null);
					bmpUri = Uri.parse(pathofBmp); 
					Intent shareIntent = new Intent();
					shareIntent.setAction(Intent.ACTION_SEND);
					shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
					shareIntent.setType("image/jpeg");
					// Request code 123 lets onActivityResult delete the inserted image once the
					// chooser returns.
					startActivityForResult(Intent.createChooser(shareIntent, "Share Greeting..."), 123);
				}
			});

	} else {
		pbWait.setVisibility(View.VISIBLE);
	}
}
	});
	
	    dialog_share.show();
	}
}
