/*
 * Shows every flag from the database in a searchable list and opens the tapped flag's wiki page in
 * WebAct. srcFlagsList holds the full list, loaded once in onCreate. flagsList is the filtered
 * list that the adapter shows and that the click handler indexes, so the two must stay in step.
 * Each edit to the search box rebuilds flagsList by a case-insensitive substring match on the
 * name, then attaches a fresh adapter over it.
 */
package com.ixdetra.flagsbingo;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdetra.flagsbingo.ad.BaseActivity;
import com.ixdetra.flagsbingo.helper.ADHelper;
import com.ixdetra.flagsbingo.helper.Api35Helper;
import com.ixdetra.flagsbingo.helper.DatabaseHelper;
import com.ixdetra.flagsbingo.helper.FlagHelper;
import com.ixdetra.flagsbingo.vo.FlagVo;

import java.util.ArrayList;

public class FlagsAct extends BaseActivity {
    /**
     * The full list. It is not changed after onCreate, so every filter pass starts again from all
     * flags.
     */
    ArrayList<FlagVo> srcFlagsList;
    /**
     * The filtered list shared by the adapter and the item click handler.
     */
    ArrayList<FlagVo> flagsList;

    EditText etFlag;
    ListView lvFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flags);
        Api35Helper.edgeToEdge(this);

        ADHelper.settingAd(this);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        srcFlagsList = DatabaseHelper.getAllFlagList();
        flagsList = new ArrayList<>();
        // Starts as a copy of every entry, so the list is full before anything is typed.
        flagsList.addAll(srcFlagsList);

        etFlag = findViewById(R.id.et_flag);
        etFlag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same list object is cleared and refilled, so the click handler's
                // flagsList.get(position) sees exactly the rows the new adapter shows.
                flagsList.clear();
                String word = etFlag.getText().toString();
                for(FlagVo value : srcFlagsList){
                    // Case-insensitive substring test. An empty word gives indexOf 0, so clearing
                    // the box brings back all flags; "ger" keeps both "Germany" and "Niger".
                    if (value.name.toUpperCase().indexOf(word.toUpperCase()) >= 0 ) {
                        flagsList.add(value);
                    }
                }
                // A new adapter is built on each edit instead of notifying the old one.
                lvFlag.setAdapter(new FlagAdapter(FlagsAct.this, 0, flagsList));
            }
        });

        lvFlag = findViewById(R.id.lv_flag);
        lvFlag.setAdapter(new FlagAdapter(this, 0, flagsList));
        lvFlag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes the filtered flagsList, not srcFlagsList.
                FlagVo flagVo = flagsList.get(position);
                Intent intent = new Intent(FlagsAct.this, WebAct.class);
                intent.putExtra("WIKI_URL", flagVo.wikiUrl);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Binds each FlagVo to a flags_list_item row. It reuses convertView when one is given and
     * inflates only when it is null, so every field is set on every call.
     */
    private class FlagAdapter extends ArrayAdapter<FlagVo> {
        private ArrayList<FlagVo> items;
        public FlagAdapter(Context context, int textViewResourceId,
                             ArrayList<FlagVo> objects) {
            super(context, textViewResourceId, objects);
            this.items = objects;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.flags_list_item, null);
            }
            FlagVo vo = items.get(position);
            //ImageView flag
            ImageView ivFlag = v.findViewById(R.id.iv_flag);
            ivFlag.setImageResource(FlagHelper.getFlagRes(vo.id));

            //TextView name
            TextView tvName = v.findViewById(R.id.tv_name);
            tvName.setText(vo.name);

            //TextView o
            TextView tvO = v.findViewById(R.id.tv_o);
            // Counts above 999 are shown as "999"; for example, 1500 displays as 999 while 42
            // displays as 42.
            if(vo.o > 999)
                tvO.setText("999");
            else
                tvO.setText(String.valueOf(vo.o));

            //TextView x
            TextView tvX = v.findViewById(R.id.tv_x);
            if(vo.x > 999)
                tvX.setText("999");
            else
                tvX.setText(String.valueOf(vo.x));

            return v;
        }
    }
}
