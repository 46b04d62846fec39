/*
 * Runs a pace calculator screen: the user enters a distance, picks its unit in a spinner and types
 * hours, minutes and seconds. Every edit or unit change runs validateInputs, which marks each
 * input with a check or warning icon and then calls showResult to fill in speed and pace, or
 * showEmptyResult to show dashes. onCreate wires the listeners, the banner and interstitial ads,
 * and keyboard hiding across the layout. onResume restores the fields and unit from the
 * GDCSettings preferences and onStop writes them back. The switch button leads to the SpeedPace
 * screen and the menu opens Info.
 */
package valtevo.pace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
	final Context context = this;
	/**
	 * Kept so the touch listeners that setupUI attaches can pass this activity to the static
	 * hideKeyboard.
	 */
	public Activity activity=this;

	/**
	 * Assigned only in onResume and then used by onStop, so saving depends on onResume having run
	 * first.
	 */
	SharedPreferences preferences;
	/**
	 * Created near the end of onCreate; the switch button's click handler reads it, so that
	 * handler relies on onCreate having finished.
	 */
	InterstitialAd interstitialAd;

	/**
	 * Uses the decor view's window token, so the keyboard closes whichever field currently holds
	 * focus.
	 */
	public static void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}

	/**
	 * finish removes this screen from the back stack after starting SpeedPace, so returning from
	 * SpeedPace does not come back here; onStop still runs and saves the fields.
	 */
	private void openSpeedPace()
	{
		Intent i = new Intent(getApplicationContext(), SpeedPace.class);
		startActivityForResult(i, 0);
		finish();
	}



	/**
	 * Called once at the end of onCreate and again from the interstitial listener's a callback,
	 * each time loading a new request built with three device strings taken from resources.
	 */
	private void requestInterstitial() {
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder()
				.b(AdRequest.a_4)
				.b(getText(R.string.pub_appareil_1).toString())
				.b(getText(R.string.pub_appareil_2).toString())
				.b(getText(R.string.pub_appareil_3).toString());

		AdRequest adRequest = adRequestBuilder.build();
		interstitialAd.loadAd(adRequest);
	}


	/**
	 * The duration is valid only when all three time fields are non-empty and their sum is above
	 * zero, so "0", "0", "0" shows the warning icon. The distance must be non-empty, parse as a
	 * number and be above zero. The result area is filled only when both checks pass.
	 */
	private void validateInputs()
	{
		EditText ed = (EditText)findViewById(R.id.distance_ed);
		EditText h = (EditText)findViewById(R.id.heure);
		EditText m = (EditText)findViewById(R.id.minute);
		EditText s = (EditText)findViewById(R.id.seconde);
		ImageView img_duree=(ImageView)findViewById(R.id.img_duree);


		boolean erreur_duree=true;
		// An empty field means the duration is invalid, even when the other two fields hold
		// values.
		if(h.length()>0 && m.length()>0 && s.length()>0)
		{
		double valueH=Double.parseDouble(h.getText().toString());
		double valueM=Double.parseDouble(m.getText().toString());
		double valueS=Double.parseDouble(s.getText().toString());
		
		double sum=valueH+valueM+valueS;
		
		if(sum>0)
		{
			erreur_duree=false;
			img_duree.setImageResource(R.drawable.check_cc);
		}
		else
		{
			erreur_duree=true;
			img_duree.setImageResource(R.drawable.exclam_cc);
		}
		
		}
		else
		{
			img_duree.setImageResource(R.drawable.exclam_cc);
			erreur_duree=true;
		}

		
		ImageView img=(ImageView)findViewById(R.id.img_distance);
		String distance = ed.getText().toString();
		boolean erreur_distance=true;
		// isNumber is checked before parsing here, so text such as "." gives the warning icon
		// instead of an exception.
		if(ed.length() > 0 && isNumber(distance))
		{
			double valueDist=Double.parseDouble(distance);
            if(valueDist > 0)
            {
	    		erreur_distance=false;
	    		img.setImageResource(R.drawable.check_cc);
            }
            else
            {
	    		img.setImageResource(R.drawable.exclam_cc);
            }
		}
		else
		{
			erreur_distance=true;
			img.setImageResource(R.drawable.exclam_cc);
		}
		
		if((erreur_distance==false && erreur_duree==false))
		{
			showResult();	
		}
		else
		{
			showEmptyResult();
		}	
	}
	
	
	/**
	 * Runs only after validateInputs has passed, so the time fields are non-empty and the distance
	 * is above zero. Example: 10 km in 0 h 50 min 0 s gives 3000 s, a speed of 10/3000*3600 =
	 * "12.00" and a pace of 300 s, shown as "05'00''".
	 */
	private void showResult()
	{
		Spinner spinner = (Spinner)findViewById(R.id.spinner111);

		EditText ed = (EditText)findViewById(R.id.distance_ed);
		EditText h = (EditText)findViewById(R.id.heure);
		EditText m = (EditText)findViewById(R.id.minute);
		EditText s = (EditText)findViewById(R.id.seconde);


		TextView txtSpeed=(TextView)findViewById(R.id.vitesse_resultat);
		TextView txtPace=(TextView)findViewById(R.id.vitesse_pace);
		TextView unite_vitesse=(TextView)findViewById(R.id.vitesse_unite);
		TextView unite_pace=(TextView)findViewById(R.id.pace_unite);

		int minutes=Integer.parseInt(m.getText().toString());
		int heures=Integer.parseInt(h.getText().toString());
		int secondes=Integer.parseInt(s.getText().toString());
		
		double distance=0;
		if(isNumber(ed.getText().toString()))
		{			
			// A distance in metres is turned into kilometres, so speed and pace come out per km;
			// 5000 m becomes 5.0.
			if(spinner.getSelectedItem().toString().equals("m"))
			{
				distance=(Double.parseDouble(ed.getText().toString()))/1000;
			}
			else
			{
				distance=Double.parseDouble(ed.getText().toString());
			}
		}


				
        // Example: 1 h 2 min 3 s gives 3600 + 120 + 3 = 3723 seconds.
        int totalSeconds=(minutes*60)+(heures*3600)+secondes;
		double speed=(distance/totalSeconds)*3600;
		
		// Seconds per distance unit, later split into minutes and seconds for display.
		double pace=totalSeconds/distance;

        // The pace is rounded to whole seconds before it is split, so 359.6 s gives "06'00''".
        int paceMinutes=(int) Math.floor(Math.round(pace)/60) ;
        int paceSeconds=(int) (Math.round(pace) % 60); 
        
        // The replace makes the decimal separator a dot even where the locale formats "12,00".
        String vitesse= new DecimalFormat("#0.00").format(speed).replace(",", ".");

        // The pattern pads to at least two digits, so 5 minutes shows as "05".
        DecimalFormat twoDigits=new DecimalFormat("#00");

        String min=twoDigits.format(paceMinutes);
        String sec=twoDigits.format(paceSeconds);
        
        txtSpeed.setText(vitesse);
        txtPace.setText(min+"'"+sec+"''");

		// Metres are labelled per km because showResult converted the distance to kilometres; km
		// and mi use the selected text as is.
		if(spinner.getSelectedItem().toString().equals("m"))
		{
			unite_pace.setText("min/km");
			unite_vitesse.setText("km/h");
		}
		else
		{
			unite_pace.setText("min/"+spinner.getSelectedItem().toString());
			unite_vitesse.setText(spinner.getSelectedItem().toString()+"/h");
		}

	}
	
	/**
	 * The unit labels take the selected text directly, so "m" is shown here as "m/h" and "min/m",
	 * with no km substitution.
	 */
	private void showEmptyResult()
	{
		Spinner spinner = (Spinner)findViewById(R.id.spinner111);
		TextView txtvitesse_resultat=(TextView)findViewById(R.id.vitesse_resultat);
		TextView txtvitesse_pace=(TextView)findViewById(R.id.vitesse_pace);
		TextView unite_vitesse=(TextView)findViewById(R.id.vitesse_unite);
		TextView unite_pace=(TextView)findViewById(R.id.pace_unite);
		
        txtvitesse_resultat.setText("-");
        txtvitesse_pace.setText("-");
        unite_vitesse.setText(spinner.getSelectedItem().toString()+"/h");
        unite_pace.setText("min/"+spinner.getSelectedItem().toString());
	}
	/**
	 * Once the text watchers are registered, each setText call runs validateInputs again; because
	 * the distance is left empty, the result area ends up showing dashes.
	 */
	private void resetFields() {
		EditText ed = (EditText)findViewById(R.id.distance_ed);
		EditText h = (EditText)findViewById(R.id.heure);
		EditText m = (EditText)findViewById(R.id.minute);
		EditText s = (EditText)findViewById(R.id.seconde);
		TextView txtvitesse_resultat=(TextView)findViewById(R.id.vitesse_resultat);
		TextView txtvitesse_pace=(TextView)findViewById(R.id.vitesse_pace);
		ImageView img=(ImageView)findViewById(R.id.img_distance);
		ImageView img_duree=(ImageView)findViewById(R.id.img_duree);

		ed.setText("");
		h.setText("0");
		m.setText("0");
		s.setText("0");

        txtvitesse_resultat.setText("-");
        txtvitesse_pace.setText("-");
	
		img.setImageResource(R.drawable.exclam_cc);
		img_duree.setImageResource(R.drawable.exclam_cc);
	}

	public void openInfo()
	{
		Intent i = new Intent(getApplicationContext(), Info.class);
		startActivity(i);
	}
	
	/**
	 * Accepts any string that Double.parseDouble accepts, including forms like "1e3". A failed
	 * parse prints a stack trace and returns false instead of throwing.
	 */
	public boolean isNumber(String number)
	{
		boolean res=true;
		 try{
		        Double.parseDouble(number);
		    }catch(Exception e){
		    	e.printStackTrace();
		    	res=false;
		    }
		
		return res;
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
		// Walks the whole view tree under parentDistance, so touching any view other than a text
		// field hides the keyboard.
		setupUI(findViewById(R.id.parentDistance));
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		LinearLayout adsLayout = (LinearLayout) findViewById(R.id.AdMobLayout);

		// Setting pub_visible to "false" hides the banner area and skips building any banner ad.
		if(getString(R.string.pub_visible).equals("false"))
		{
			adsLayout.setVisibility(View.GONE);
		}
		else
		{
			AdView ad = new AdView(this);
			ad.setAdUnitId(getString(R.string.pub_main_banniere));
			ad.setAdSize(AdSize.g);

			AdRequest request = new AdRequest.Builder().build();

			// When pub_test is "true", the plain request is replaced with one built from the extra
			// builder calls and the three device strings.
			if (getText(R.string.pub_test).toString().equals("true")) {
				AdRequest.Builder adRequestBuilder = new AdRequest.Builder()
						.b(AdRequest.a_4)
						.b(getText(R.string.pub_appareil_1).toString())
						.b(getText(R.string.pub_appareil_2).toString())
						.b(getText(R.string.pub_appareil_3).toString());

				request = adRequestBuilder.build();
			}

			// Clears the container first so it holds only this ad view.
			adsLayout.removeAllViews();
			adsLayout.addView(ad);
			ad.loadAd(request);
		}
		
		

		// This first adapter is replaced a few lines below by UnitSpinnerAdapter on the same
		// spinner, whose list order km, m, mi is the position that onStop saves.
		final Spinner spinner = (Spinner)findViewById(R.id.spinner111);
		ArrayAdapter<CharSequence> adapter = 
		ArrayAdapter.createFromResource(this, R.array.type_distance, R.layout.spinner_layout);
		adapter.setDropDownViewResource(R.layout.spinner_layout);
		spinner.setAdapter(adapter);

		Spinner unitSpinner = (Spinner) findViewById(R.id.spinner111);
		List<String> list = new ArrayList<String>();
		list.add("km");
		list.add("m");
		list.add("mi");
		

		UnitSpinnerAdapter dataAdapter = new UnitSpinnerAdapter(this,list);
		unitSpinner.setAdapter(dataAdapter);
		
	 	 final EditText ed = (EditText)findViewById(R.id.distance_ed);
	 	 EditText h = (EditText)findViewById(R.id.heure);
	 	 EditText m = (EditText)findViewById(R.id.minute);
	 	 EditText s = (EditText)findViewById(R.id.seconde);

		// The text watchers are not registered yet, so validateInputs is called explicitly to set
		// the icons and the empty result.
		resetFields();
	 	 validateInputs();

	 	 // Each watcher revalidates on every keystroke, so the result updates while the user
	 	 // types.
	 	 ed.addTextChangedListener(new TextWatcher() {
				public void afterTextChanged(Editable s) {}
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					validateInputs();
				}
	 	 });
	 	 
	 	 spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	 	        @Override
	 	        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
	 	            validateInputs();
	 	        }

	 	        @Override
	 	        public void onNothingSelected(AdapterView<?> parent) {     
	 	        }
	 	    });
	 	 
	 	h.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				validateInputs();
			}
 	 	 });
	 	 
	 	m.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				validateInputs();
			}
	 	 });
	 	
		s.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				validateInputs();

			}
 	 	 });
	 	 
	 	// Touching a field that holds zero empties it; leaving an empty time field puts the zero back
	 	s.setOnTouchListener(new View.OnTouchListener() {
	 		 public boolean onTouch(View v, MotionEvent event) {
	 			EditText s = (EditText)findViewById(R.id.seconde);
	 			Log.d("ed", "setOnTouchListener -"+s.getText()+"- "+s.getText().equals("0"));
	 			
	 			if(s.length()>0 && isNumber(s.getText().toString()))
	 			{
		 			if(Double.parseDouble(s.getText().toString()) == 0)
		 			{
		 				Log.d("ed", "true");
		 				s.setText("");
		 			}
	 			}
	 			return false;
	 		 }
	 	 });
	 	 
	 	// Puts the zero back when the field loses focus while empty. The watcher then revalidates,
	 	// so an empty seconds field never stays invalid once the user leaves it.
	 	s.setOnFocusChangeListener(new View.OnFocusChangeListener(){
	 	    public void onFocusChange(View v, boolean hasFocus) {
	 	        if(!hasFocus) {
	 	        	EditText s = (EditText)findViewById(R.id.seconde);
	 	        	if(s.getText().toString().equals(""))
	 	        	{
	 	        		s.setText("0");
	 	        	}
	 	        }
	 	    }
	 	});
	 	 
	 	m.setOnTouchListener(new View.OnTouchListener() {
	 		 public boolean onTouch(View v, MotionEvent event) {
	 			EditText m = (EditText)findViewById(R.id.minute);
	 			Log.d("ed", "setOnTouchListener -"+m.getText()+"- "+m.getText().equals("0"));
	 			
	 			if(m.length()>0 && isNumber(m.getText().toString()))
	 			{
		 			if(Double.parseDouble(m.getText().toString()) == 0)
		 			{
		 				Log.d("ed", "true");
		 				m.setText("");
		 			}
	 			}
	 			return false;
	 		 }
	 	 });
	 	 
	 	m.setOnFocusChangeListener(new View.OnFocusChangeListener(){
	 	    public void onFocusChange(View v, boolean hasFocus) {
	 	        if(!hasFocus) {
	 	        	EditText m = (EditText)findViewById(R.id.minute);
	 	        	if(m.getText().toString().equals(""))
	 	        	{
	 	        		m.setText("0");
	 	        	}
	 	        }
	 	    }
	 	});
	 	h.setOnTouchListener(new View.OnTouchListener() {
	 		 public boolean onTouch(View v, MotionEvent event) {
	 			EditText h = (EditText)findViewById(R.id.heure);
	 			Log.d("ed", "setOnTouchListener -"+h.getText()+"- "+h.getText().equals("0"));
	 			
	 			if(h.length()>0 && isNumber(h.getText().toString()))
	 			{
		 			if(Double.parseDouble(h.getText().toString()) == 0)
		 			{
		 				Log.d("ed", "true");
		 				h.setText("");
		 			}
	 			}
	 			return false;
	 		 }
	 	 });
	 	h.setOnFocusChangeListener(new View.OnFocusChangeListener(){
	 	    public void onFocusChange(View v, boolean hasFocus) {
	 	        if(!hasFocus) {
	 	        	EditText h = (EditText)findViewById(R.id.heure);
	 	        	if(h.getText().toString().equals(""))
	 	        	{
	 	        		h.setText("0");
	 	        	}
	 	        }
	 	    }
	 	});
	 
	 	// The distance field has no focus listener, so once emptied by a touch it stays empty and
	 	// invalid until the user types a value.
	 	ed.setOnTouchListener(new View.OnTouchListener() {
	 		 public boolean onTouch(View v, MotionEvent event) {
	 			EditText ed = (EditText)findViewById(R.id.distance_ed);
	 			Log.d("ed", "setOnTouchListener -"+ed.getText()+"- "+ed.getText().equals("0"));
	 			
	 			if(ed.length()>0 && isNumber(ed.getText().toString()))
	 			{
		 			if(Double.parseDouble(ed.getText().toString()) == 0)
		 			{
		 				Log.d("ed", "true");
		 				ed.setText("");
		 			}
	 			}
	 			return false;
	 		 }
	 	 });
	 
	  	Button clear = (Button)findViewById(R.id.clear);
	    // resetFields fires the text watchers, so the icons and result refresh without an explicit
	    // validateInputs call.
	    clear.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View arg0) {  
		            	resetFields();
		            	
		            }
		        });

	    Button switchLayout = (Button)findViewById(R.id.switchLayout);
		switchLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// When this check fails, SpeedPace opens at once. Otherwise the listener set at
				// the end of onCreate requests a new ad and opens SpeedPace when its a callback
				// runs.
				if(interstitialAd.a())
				{
					interstitialAd.b();
				}else {
					openSpeedPace();
				}
			}
		});

	  	TextView pace = (TextView)findViewById(R.id.vitesse_pace);
	    pace.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View arg0) {

		            	TextView txtPace=(TextView)findViewById(R.id.vitesse_pace);
		        		Spinner spinner = (Spinner)findViewById(R.id.spinner111);
		                // The toast repeats the shown pace with its unit, using min/km for metres
		                // to match showResult's conversion.
		                String unitPace="min/"+spinner.getSelectedItem().toString();
		                if(spinner.getSelectedItem().toString().equals("m"))
		                {
		                	unitPace="min/km";
		                }

						ToastHelper.showToast(MainActivity.this, txtPace.getText().toString()+" "+unitPace, -1, Toast.LENGTH_SHORT);

		            }
		        });
	    
	    TextView speed = (TextView)findViewById(R.id.vitesse_resultat);
	    speed.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View arg0) { 	
			            	TextView txtSpeed=(TextView)findViewById(R.id.vitesse_resultat);
			        		Spinner spinner = (Spinner)findViewById(R.id.spinner111);
			                // The toast repeats the shown speed with its unit, using km/h for
			                // metres to match showResult's conversion.
			                String unitSpeed=spinner.getSelectedItem().toString()+"/h";
			                if(spinner.getSelectedItem().toString().equals("m"))
			                {
			                	unitSpeed="km/h";
			                }

						ToastHelper.showToast(MainActivity.this, txtSpeed.getText().toString()+" "+unitSpeed, -1, Toast.LENGTH_SHORT);

		            	  
		            }
		        });

		interstitialAd = new InterstitialAd(this);
		interstitialAd.a(getString(R.string.pub_main_interstitielle));
		// The callback both reloads an ad for the next switch and then leaves for SpeedPace.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void a() {
				requestInterstitial();
				openSpeedPace();
			}
		});
		requestInterstitial();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    /**
     * Returns true for every item, including ones that match no case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.info:
            openInfo();
            break;
        default:
            break;
        }
        return true;
    }
    
    @Override
    protected void onResume()
    {
    	// Runs after onCreate, so the restored values overwrite the reset fields. Each setText and
    	// the spinner selection trigger the listeners, so the results are recomputed from the
    	// saved inputs. When nothing is saved, the defaults are an empty distance and zero times.
    	super.onResume();
    	 EditText ed = (EditText)findViewById(R.id.distance_ed);
    	 EditText h = (EditText)findViewById(R.id.heure);
    	 EditText m = (EditText)findViewById(R.id.minute);
    	 EditText s = (EditText)findViewById(R.id.seconde);
    	Spinner spinner = (Spinner)findViewById(R.id.spinner111);
    	preferences = getSharedPreferences("GDCSettings", Activity.MODE_PRIVATE);
    	// The saved index is a position in the km, m, mi list, with 0 (km) used when nothing is
    	// saved.
    	spinner.setSelection(preferences.getInt("Main_spinnerDistance", 0), true);
    	 ed.setText(preferences.getString("Main_distance_ed", ""));
    	 h.setText(preferences.getString("Main_heure", "0"));
    	 m.setText(preferences.getString("Main_minute", "0"));
    	 s.setText(preferences.getString("Main_seconde", "0"));
    }
    
    @Override
	protected void onStop()
	{
		super.onStop();
		EditText ed = (EditText)findViewById(R.id.distance_ed);
   	 	EditText h = (EditText)findViewById(R.id.heure);
    	EditText m = (EditText)findViewById(R.id.minute);
	  	EditText s = (EditText)findViewById(R.id.seconde);
    	Spinner spinner = (Spinner)findViewById(R.id.spinner111);
    	SharedPreferences.Editor editor = preferences.edit();
		editor.putString("Main_distance_ed", ed.getText().toString());
		editor.putString("Main_heure", h.getText().toString());
		editor.putString("Main_minute", m.getText().toString());
		editor.putString("Main_seconde", s.getText().toString());
		// The unit is saved as its spinner position, matching the setSelection call in onResume.
		editor.putInt("Main_spinnerDistance", spinner.getSelectedItemPosition()); 
		
		
		// commit writes synchronously, so the values are stored before onStop returns.
		editor.commit();
		
	}
    
    
    /**
     * Recurses through every ViewGroup. Each non-EditText view, containers included, gets a
     * listener that hides the keyboard; returning false keeps that view's own touch and click
     * handling working.
     */
    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if(!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard(activity);
                    return false;
                }

            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }

}
