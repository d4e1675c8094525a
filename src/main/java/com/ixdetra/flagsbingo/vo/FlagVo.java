/*
 * Holds one flag's id, display name, wiki link, selection and bingo state, and the counters o and
 * x, which only the five-argument constructor sets. The flag image and its circular icon are
 * decoded from the resource that FlagHelper finds for the id, on first request, and kept in fields
 * for later calls.
 */
package com.ixdetra.flagsbingo.vo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixdetra.flagsbingo.helper.FlagHelper;
import com.ixdetra.flagsbingo.helper.ImageHelper;

public class FlagVo {

    public String id;
    public String name;
    public String wikiUrl;
    public boolean isSelected;
    private Bitmap flag;
    private Bitmap flagIcon;
    public boolean isBingo;
    public int o;
    public int x;

    public FlagVo( String id , String name , String wikiUrl){
        this.id = id;
        this.name = name;
        this.wikiUrl = wikiUrl;
    }

    public FlagVo( String id , String name , String wikiUrl , int o , int x ){
        this.id = id;
        this.name = name;
        this.wikiUrl = wikiUrl;
        this.o = o;
        this.x = x;
    }

    public Bitmap getFlag(Context context ) {
        // The decoded bitmap is cached; if decoding returned null, the next call tries again.
        if ( flag != null ) {
            return flag;
        }
        int res = FlagHelper.getFlagRes(id);
        flag = BitmapFactory.decodeResource(context.getResources(), res);
        return flag;
    }

    public Bitmap getFlagIcon(Context context ) {
        if ( flagIcon != null ) {
            return flagIcon;
        }
        int res = FlagHelper.getFlagRes(id);
        // A negative resource id means no image exists, so null is returned and nothing is cached.
        if ( res < 0 ) {
            return null;
        }
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), res);
        // circleBitmap recycles bmp, so only the circular copy is kept.
        flagIcon = ImageHelper.circleBitmap(bmp);
        return flagIcon;
    }
}
