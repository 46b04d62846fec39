/*
 * Converts between a running speed and a pace in minutes and seconds, each in km or mile units,
 * and keeps both sides of the screen in step while the user types. The speed and pace text
 * watchers call validateInput with the side that was edited (0 speed, 1 pace), and the unit
 * spinners call it with the side last edited. validateInput checks that side, sets both status
 * images and has convertValues write the other side. onStop saves the field texts, spinner
 * positions and mode to preferences, and onResume writes back only the saved side so its watchers
 * recompute the other. Banner and interstitial ads are set up in onCreate.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SpeedPace extends Activity{

	final Context context = this;	
	InterstitialAd interstitialAd;
	
	SharedPreferences prefs;
	
	/**
	 * Side last edited, 0 for speed and 1 for pace; the spinner listeners reuse it so a unit
	 * change recomputes from the same side, and it is saved as Speed_SaveTest.
	 */
	int mode = 0;
	
	/**
	 * Set while validateInput writes the other side after a rejected input, so that the watchers
	 * fired by that write do not handle it as new input.
	 */
	boolean resetting = false;
	
	/**
	 * Lets the touch listeners built in setupUI hand the activity to hideKeyboard, since inside
	 * those anonymous classes this is the listener.
	 */
	public Activity activity = this;
	
	/**
	 * Starts MainActivity with first_launch set to true, then finishes this activity so it is not
	 * left on the back stack.
	 */
	private void openMainActivity(){
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		intent.putExtra("first_launch", true);
		startActivityForResult(intent, 0);	
		finish();		
	}
	
	/**
	 * Returns at once while resetting is set, otherwise records pMode in mode before checking. A
	 * number above zero on the edited side marks both images with check_cc and converts. Empty or
	 * non-numeric input resets the other side and marks both images with exclam_cc. A value that
	 * parses but is not positive falls through both branches, so images and the other side keep
	 * what they showed. For example, speed "-3" or pace 0:0 changes nothing.
	 */
	private void validateInput(int pMode){
		
		if(resetting){
			return;
		}
		
		mode = pMode;
		
		final EditTextWithRemoveTextChangedListener edspeed = (EditTextWithRemoveTextChangedListener) findViewById(R.id.edspeed);
		final EditTextWithRemoveTextChangedListener edminutes = (EditTextWithRemoveTextChangedListener) findViewById(R.id.minutes);
		final EditTextWithRemoveTextChangedListener edseconds = (EditTextWithRemoveTextChangedListener) findViewById(R.id.secondes);	
		
		final ImageView imgspeed = (ImageView)findViewById(R.id.img_Speed);
		final ImageView imgpace = (ImageView)findViewById(R.id.img_Pace);
		
		if(pMode==0){		
			
			// The length test comes first, so an empty field never reaches the parse.
			if(edspeed.length()>0 && isNumber(edspeed.getText().toString())){		
				
				// Keeping zero out also keeps convertValues from dividing by a zero speed.
				if(Double.parseDouble(edspeed.getText().toString()) > 0){
				
					imgspeed.setImageResource(R.drawable.check_cc);
					imgpace.setImageResource(R.drawable.check_cc);
					
					convertValues(0);					
				}
				
			}else{
				
				// The pace fields' watchers ignore these writes, so no old seconds are converted
				// back into a speed.
				resetting = true;
				edminutes.setText("0");
				edseconds.setText("0");
				resetting = false;
				
				imgspeed.setImageResource(R.drawable.exclam_cc);
				imgpace.setImageResource(R.drawable.exclam_cc);					
				
			}
		}else{
			
			// Both pace fields must be non-empty numbers. The minutes touch listener can leave
			// minutes empty, and the speed is then cleared.
			if(edminutes.length()>0 && isNumber(edminutes.getText().toString()) && edseconds.length()>0 && isNumber(edseconds.getText().toString())){
				
				// A total of zero is skipped here, which keeps convertValues from computing 3600 /
				// 0.
				if(Double.parseDouble(edminutes.getText().toString()) + Double.parseDouble(edseconds.getText().toString())>0){
				
					imgspeed.setImageResource(R.drawable.check_cc);
					imgpace.setImageResource(R.drawable.check_cc);
					
					convertValues(1);					
				}
				
			}else{
				
				// Without the flag, the speed watcher would call validateInput(0), find an empty
				// speed and overwrite the pace being typed with 0 and 0.
				resetting = true;
				edspeed.setText("");
				resetting = false;
				
				imgspeed.setImageResource(R.drawable.exclam_cc);
				imgpace.setImageResource(R.drawable.exclam_cc);
				
			}
		}
	}
	
	/**
	 * Hides the soft keyboard through the decor view's window token, so it works whichever view
	 * has focus.
	 */
	public static void hideKeyboard(Activity activity) {
	    ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}
	
	/**
	 * Builds a request from the three pub_appareil string resources and loads it into
	 * interstitialAd, so interstitialAd must already exist; onCreate creates it before its first
	 * call.
	 */
	private void loadInterstitialAd() {
		
		AdRequest adRequest = new AdRequest.Builder()
			.b(AdRequest.a_4)
			.b(getText(R.string.pub_appareil_1).toString())
			.b(getText(R.string.pub_appareil_2).toString())
			.b(getText(R.string.pub_appareil_3).toString())
			.a();
	         
	    interstitialAd.loadAd(adRequest);
	}
	
	/**
	 * Position 0 of each spinner is the km unit, matching the lists built in onCreate. From speed,
	 * the speed is first put in the pace's unit, so 12 km/h with pace in mn/mi becomes 7.4565
	 * mi/h, then 482.8 s, rounded to 483 and shown as 8 and 3. From pace, the seconds per unit
	 * become units per hour, then are put in the speed's unit and rounded to two decimals.
	 */
	private void convertValues(int pMode){	
		
		Spinner speedSpinner=(Spinner) findViewById(R.id.spinner1);
        Spinner paceSpinner=(Spinner)findViewById(R.id.spinner2);
        
        final EditTextWithRemoveTextChangedListener edspeed = (EditTextWithRemoveTextChangedListener) findViewById(R.id.edspeed);
		final EditTextWithRemoveTextChangedListener edminutes = (EditTextWithRemoveTextChangedListener) findViewById(R.id.minutes);
		final EditTextWithRemoveTextChangedListener edseconds = (EditTextWithRemoveTextChangedListener) findViewById(R.id.secondes);
		
		boolean speedInKm;
		boolean paceInKm;
		
        if(speedSpinner.getSelectedItemPosition() == 0){
        	speedInKm = true;
        }else{
        	speedInKm = false;
        }
        
        if(paceSpinner.getSelectedItemPosition() == 0){
        	paceInKm = true;
        }else{
        	paceInKm = false;
        }
        
        if(pMode==0){
        	
        	double speed = Double.parseDouble(edspeed.getText().toString());
        	
        	if(paceInKm == true && speedInKm == false){//mi/h to km/h
        		
        		speed = speed * 1.609344;
            	
            }
        	
            if(paceInKm == false && speedInKm == true){//km/h to mi/h               
                     
                speed = speed * 0.621371192;
                                
            }
            
            // The speed is now in the pace's distance unit per hour, so this is seconds per unit:
            // 12 km/h gives 300 s.
            double valuePace = 1/speed*60*60;
            
            // The pace is rounded to whole seconds before it is split, so 599.6 s gives 10 and 0.
            int MIN = (int) Math.floor(Math.round(valuePace)/60);
            // Math.round returns a long, so the division above is already whole-number and this
            // gives 0 to 59 seconds.
            int SEC = (int) (Math.round(valuePace)%60);
            
            // With whole numbers this prints no padding, so 3 seconds shows as "3", not "03".
            DecimalFormat decim = new DecimalFormat("#.##");             
            
            String strMIN = decim.format(MIN);
            String strSEC = decim.format(SEC);
            
            // setText runs between removeTextChangedListeners and re-adding a watcher that makes
            // the same validateInput(1) call as the one added in onCreate, so later typing in this
            // field still converts pace into speed.
            edminutes.removeTextChangedListeners();
            edminutes.setText(strMIN);
            edminutes.addTextChangedListener(new TextWatcher () {
        		
        		@Override
                public void afterTextChanged(Editable s) {}
                
        		@Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                
        		@Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
             
        			validateInput(1);
              
        		}
            });
            
            edseconds.removeTextChangedListeners();
            edseconds.setText(strSEC);
            edseconds.addTextChangedListener(new TextWatcher () {
        		
        		@Override
                public void afterTextChanged(Editable s) {}
                
        		@Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                
        		@Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
             
        			validateInput(1);
              
        		}
            });
        	
        }else{
        	
        	// validateInput has already checked that both fields parse and that their sum is above
        	// zero.
        	double paceMinutes = Double.parseDouble(edminutes.getText().toString());
    		double paceSeconds = Double.parseDouble(edseconds.getText().toString());
    		double valueS = (paceMinutes*60) + paceSeconds;
    		
    		// Seconds per distance unit become units per hour: 5:00 is 300 s, which gives 12.
    		valueS = 3600/valueS;
    		
    		DecimalFormat decim = new DecimalFormat("#.##");            
        
    		if(paceInKm == true && speedInKm == false){// km to mi
        		    
    			valueS = valueS * 0.621371192;
        	
    		}
    		
    		if(paceInKm == false && speedInKm == true){// mi to km           
    			    
    			valueS = valueS * 1.609344;
                            
    		}
    
    		// Rounds to two decimals, so 7.456454 becomes 746 / 100 = 7.46.
    		valueS = Math.round(valueS * 100.0)/100.0;
    		
    		String strResult = decim.format(valueS);
        
    		// DecimalFormat uses the default locale's decimal separator, which can be a comma.
    		// Swapping it for a dot keeps the text readable by Double.parseDouble when it is
    		// validated later.
    		strResult = strResult.replace(",", ".");
    		
    		edspeed.removeTextChangedListeners();    		
    		edspeed.setText(strResult);
    		edspeed.addTextChangedListener(new TextWatcher () {
        		
        		@Override
                public void afterTextChanged(Editable s) {}
                
        		@Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                
        		@Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
             
        			validateInput(0);
              
        		}
            });
        	
        }       
	}
	
	/**
	 * Resets to an empty speed, a 0:0 pace and warning images. From onCreate it runs before any
	 * watcher is attached. From the clear button or onResume these writes run the watchers: the
	 * empty speed makes validateInput(0) write 0 and 0 under resetting, and the pace writes then
	 * call validateInput(1), which finds a zero total and converts nothing but leaves mode at 1.
	 */
	private void clearFields(){

		final EditTextWithRemoveTextChangedListener edspeed = (EditTextWithRemoveTextChangedListener) findViewById(R.id.edspeed);
		final EditTextWithRemoveTextChangedListener edminutes = (EditTextWithRemoveTextChangedListener) findViewById(R.id.minutes);
		final EditTextWithRemoveTextChangedListener edseconds = (EditTextWithRemoveTextChangedListener) findViewById(R.id.secondes);
		
		final ImageView imgspeed = (ImageView)findViewById(R.id.img_Speed);
		final ImageView imgpace = (ImageView)findViewById(R.id.img_Pace);
		
		edspeed.setText("");
		edminutes.setText("0");
		edseconds.setText("0");

		imgspeed.setImageResource(R.drawable.exclam_cc);
		imgpace.setImageResource(R.drawable.exclam_cc);		
		
	}
	
	/**
	 * Accepts whatever Double.parseDouble accepts, so "", "abc" and "-" give false while "-3",
	 * "1e2", " 5 " and "NaN" give true. On failure the exception is printed before returning
	 * false.
	 */
	public boolean isNumber(String str){

	    try {
		    try {
		    	Double.parseDouble(str);
		    }
		    catch(Exception nfe) {
		      nfe.printStackTrace();
		      return false;
		    }
	    }
	    catch(Throwable tr) {
	      return false;
	    }
	    return true;
	}

	/**
	 * clearFields runs before any watcher is attached, so the starting zeros are not validated.
	 * The speed spinner is set up before its listener and the pace spinner after its own, and
	 * every watcher reads the fields anew on each event.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.speedpace);
				
		setupUI(findViewById(R.id.parentPace));	
		
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		final LinearLayout layout = (LinearLayout)findViewById(R.id.AdMobLayout);	
		
		// Any value of pub_visible other than "false" shows the banner.
		if(getString(R.string.pub_visible).equals("false")){
			
			layout.setVisibility(View.GONE);
			
		}else{
			
			AdView adView = new AdView(this);
			adView.setAdUnitId(getString(R.string.pub_speedpace_baniere));
			adView.setAdSize(AdSize.g);
	
			AdRequest adRequest = new AdRequest.Builder().a();
	
			// Only when pub_test is exactly "true" is the plain request replaced by one built with
			// the three pub_appareil strings.
			if(getText(R.string.pub_test).toString().equals("true")){
				
				adRequest = new AdRequest.Builder()
					.b(AdRequest.a_4)
					.b(getText(R.string.pub_appareil_1).toString())
					.b(getText(R.string.pub_appareil_2).toString())
					.b(getText(R.string.pub_appareil_3).toString())
					.a();
	
			}
	
			// Emptying the layout first leaves this banner as its only child.
			layout.removeAllViews();
			layout.addView(adView);
	
			adView.loadAd(adRequest);
		}
		
		final Spinner speedSpinner=(Spinner) findViewById(R.id.spinner1);
        
        // This resource adapter is replaced a few lines below by a UnitSpinnerAdapter, which is
        // the one the spinner keeps.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.type_distance, R.layout.spinner_layout);
        adapter.setDropDownViewResource(R.layout.spinner_layout);
        speedSpinner.setAdapter(adapter);
        
		// Position 0 must stay the km unit, because convertValues tests position 0 to mean km.
		final List<String> speedUnitList = new ArrayList<String>();
		speedUnitList.add("km/h");
		speedUnitList.add("mi/h");
		
		final UnitSpinnerAdapter speedUnitListAdapter = new UnitSpinnerAdapter(SpeedPace.this, speedUnitList);
       
        speedSpinner.setAdapter(speedUnitListAdapter);
        
        final Spinner paceSpinner=(Spinner)findViewById(R.id.spinner2);

        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.type_distance, R.layout.spinner_layout);
        adapter2.setDropDownViewResource(R.layout.spinner_layout);
        paceSpinner.setAdapter(adapter2);
        
		// Same order as the speed list: km first, miles second.
		final List<String> paceUnitList = new ArrayList<String>();
		paceUnitList.add("mn/km");
		paceUnitList.add("mn/mi");
		
		final UnitSpinnerAdapter paceUnitListAdapter = new UnitSpinnerAdapter(SpeedPace.this, paceUnitList);
       
        paceSpinner.setAdapter(paceUnitListAdapter);
        
        final EditTextWithRemoveTextChangedListener edspeed = (EditTextWithRemoveTextChangedListener) findViewById(R.id.edspeed);
		final EditTextWithRemoveTextChangedListener edminutes = (EditTextWithRemoveTextChangedListener) findViewById(R.id.minutes);
		final EditTextWithRemoveTextChangedListener edseconds = (EditTextWithRemoveTextChangedListener) findViewById(R.id.secondes);
		
		clearFields();
		
		edspeed.addTextChangedListener(new TextWatcher () {	
			
			@Override
            public void afterTextChanged(Editable s) {}
            
			@Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
			@Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
         
				validateInput(0);
          
			}
        });
		
		// A unit change recomputes from the side last edited, so the typed value stays and only
		// the other side is rewritten in the new unit. onResume's setSelection calls can trigger
		// this too.
		speedSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				
				validateInput(mode);
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		edminutes.addTextChangedListener(new TextWatcher () {
			
			@Override
            public void afterTextChanged(Editable s) {}
            
			@Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
			@Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
         
				validateInput(1);
          
			}
        });
		
		// A touch on minutes holding a numeric zero such as "0" or "0.0" empties it, so typing
		// does not append to the zero. The emptying fires validateInput(1), which finds minutes
		// empty and clears the speed. Returning false lets the normal touch handling, such as
		// focus and the cursor, still run.
		edminutes.setOnTouchListener(new OnTouchListener() {
			
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		    	
		    	EditText med = (EditText)findViewById(R.id.minutes);
	    
		    	Log.d("ed", "setOnTouchListener -" + med.getText() + 
		    			"- " + med.getText().equals("0"));
		        
		    	if(med.length()>0 && isNumber(med.getText().toString()) && Double.parseDouble(med.getText().toString())==0){
		        	Log.d("ed", "true");
		        	med.setText("");
		        }
		        
		        return false;
		    }
		});
		
		// When minutes loses focus empty, it is refilled with "0". That write runs
		// validateInput(1), which converts if the seconds make the pace positive.
		edminutes.setOnFocusChangeListener(new OnFocusChangeListener() {
		    
			@Override
		    public void onFocusChange(View v, boolean hasFocus) {
		    	
		    	if(!hasFocus){
		    		
		    		EditText med = (EditText)findViewById(R.id.minutes);
		    		
		    		if(med.getText().toString().equals("")){		    			
		    			med.setText("0");
		    		}
		    	}
		    }
		});
		
		// Seconds mirror the minutes: a watcher, clear-on-touch of a zero and refill with "0" on
		// blur.
		edseconds.addTextChangedListener(new TextWatcher () {
			
			@Override
            public void afterTextChanged(Editable s) {}
            
			@Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
			@Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
          
				validateInput(1);
          
			}
        });
		
		edseconds.setOnTouchListener(new OnTouchListener() {
			
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		    	
		    	EditText med = (EditText)findViewById(R.id.secondes);
		        
		    	Log.d("ed", "setOnTouchListener -" + med.getText() + 
		    			"- " + med.getText().equals("0"));
		        
		    	if(med.length()>0 && isNumber(med.getText().toString()) && Double.parseDouble(med.getText().toString())==0){
		        	Log.d("ed", "true");
		        	med.setText("");
		        }
		        
		        return false;
		    }
		});
		
		edseconds.setOnFocusChangeListener(new OnFocusChangeListener() {
		    
			@Override
		    public void onFocusChange(View v, boolean hasFocus) {
		        
		    	if(!hasFocus){
		    		
		    		EditText med = (EditText)findViewById(R.id.secondes);
		    		
		    		if(med.getText().toString().equals("")){		    			
		    			med.setText("0");
		    		}
		    	}
		    }
		});
		
		paceSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				
				validateInput(mode);
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		Button clear = (Button) findViewById(R.id.clear);   
	    clear.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clearFields();
				
			}
		});
	    
	    // When interstitialAd.a() is false, the main screen opens at once; otherwise only
	    // interstitialAd.b() is called here.
	    Button switchLayout = (Button) findViewById(R.id.switchLayout);
        switchLayout.setOnClickListener(new Button.OnClickListener() {
                public void onClick(View v) {
                    if (interstitialAd.a()) {
                    	interstitialAd.b();
                    } else {
                    	openMainActivity();
                    }
                }
        });	   
        
        // Created after the click listener above, which reads the field only when clicked. The
        // listener's a() requests a new interstitial and then opens MainActivity.
        interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId(getString(R.string.pub_speedPace_interstitielle));    
	    interstitialAd.setAdListener(new AdListener() {
	        public void a() {	            
	        	loadInterstitialAd();
	        	openMainActivity();
	        }
	    });

	    loadInterstitialAd();
	}
	
	@Override
	public void onDestroy() {
	super.onDestroy();
	}
	
	/**
	 * Restores the state saved by onStop and sets prefs, which onStop then uses. Only the side
	 * named by the saved mode is written, and that write's watcher recomputes the other side. For
	 * pace, clearFields runs only when both saved fields are empty. If just one is empty,
	 * validateInput finds it empty and clears the speed.
	 */
	@Override
	protected void onResume() {
	    super.onResume();
	    
	    final EditTextWithRemoveTextChangedListener edspeed = (EditTextWithRemoveTextChangedListener) findViewById(R.id.edspeed);
		final EditTextWithRemoveTextChangedListener edminutes = (EditTextWithRemoveTextChangedListener) findViewById(R.id.minutes);
		final EditTextWithRemoveTextChangedListener edseconds = (EditTextWithRemoveTextChangedListener) findViewById(R.id.secondes);        
	
		final Spinner speedSpinner=(Spinner) findViewById(R.id.spinner1);
		final Spinner paceSpinner=(Spinner) findViewById(R.id.spinner2);	
	       
	    prefs = getSharedPreferences("GDCSettings", Context.MODE_PRIVATE);	
	    
	    mode = prefs.getInt("Speed_SaveTest", 0);
	    
	    speedSpinner.setSelection(prefs.getInt("Speed_spinner1", 0), true);
		paceSpinner.setSelection(prefs.getInt("Speed_spinner2", 0));
		
		if(mode==0){

		    if(prefs.getString("Speed_edspeed", "").equals("")){
		    	clearFields();
		    }else{		    
			    edspeed.setText(prefs.getString("Speed_edspeed", ""));
		    }
		}else{
			
			if(prefs.getString("Speed_minutes", "").equals("") && prefs.getString("Speed_secondes", "").equals("")){
				clearFields();
			 }else{
				edminutes.setText(prefs.getString("Speed_minutes", ""));
				edseconds.setText(prefs.getString("Speed_secondes", ""));
			}
		}
	}
	
	/**
	 * Saves the three texts, both spinner positions and mode. commit writes synchronously before
	 * returning.
	 */
	@Override
	protected void onStop() {
		super.onStop();		

		final EditTextWithRemoveTextChangedListener edspeed = (EditTextWithRemoveTextChangedListener) findViewById(R.id.edspeed);
		final EditTextWithRemoveTextChangedListener edminutes = (EditTextWithRemoveTextChangedListener) findViewById(R.id.minutes);
		final EditTextWithRemoveTextChangedListener edseconds = (EditTextWithRemoveTextChangedListener) findViewById(R.id.secondes);        
	
		final Spinner speedSpinner=(Spinner) findViewById(R.id.spinner1);
		final Spinner paceSpinner=(Spinner) findViewById(R.id.spinner2); 
	      
	    SharedPreferences.Editor editor = prefs.edit();
	      
	    editor.putString("Speed_edspeed", edspeed.getText().toString());
	    editor.putString("Speed_minutes", edminutes.getText().toString());
	    editor.putString("Speed_secondes",edseconds.getText().toString());
	    editor.putInt("Speed_spinner1", speedSpinner.getSelectedItemPosition());
	    editor.putInt("Speed_spinner2", paceSpinner.getSelectedItemPosition());
	    editor.putInt("Speed_SaveTest", mode);
	      
	    editor.commit();		
	}
	
	/**
	 * Walks the view tree depth first. Each view that is not an EditText gets a touch listener
	 * that hides the keyboard and returns false, so the touch still reaches the view. This
	 * replaces any touch listener already set on those views.
	 */
	public void setupUI(View view) {

	    //Set up touch listener for non-text box views to hide keyboard.
	    if(!(view instanceof EditText)) {
	        view.setOnTouchListener(new OnTouchListener() {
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
