/*
 * Static bitmap utilities: decoding from a file path or an HTTP URL, rotating, cropping, rounding
 * corners, masking to a circle, scaling, outlining a rectangle, and turning an EXIF orientation
 * into degrees. circleBitmap builds on cropBitmap, and the EXIF degrees feed rotateBitmap.
 * rotateBitmap, roundBitmap, circleBitmap and resizeBitmap recycle the bitmap passed in once they
 * have a result, so callers must switch to the returned bitmap. Loading and cropping report
 * failure by returning null.
 */
package com.ixdetra.flagsbingo.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageHelper {

    /**
     * Returns null at once when the path does not exist; BitmapFactory.decodeStream also yields
     * null for undecodable data, and any exception is printed and leads to null too.
     */
    public static Bitmap getFileToBitmap(String filename) {
        File imageFile = new File(filename);
        if (!imageFile.exists()) {
            return null;
        }

        FileInputStream fis = null;
        Bitmap bitmap =  null;
        try {
            fis = new FileInputStream(imageFile);
            bitmap = BitmapFactory.decodeStream(fis);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        finally {
            // The stream is closed in finally so the file handle is released whether or not
            // decoding threw; errors while closing are ignored.
            try{
                if ( fis!=null ) {
                    fis.close();
                }
            }
            catch(Exception e) {}
        }

        return bitmap;
    }

    /**
     * Bitmap回転
     * @param sourceBitmap
     * @param rotate
     * @return
     */
    public static Bitmap rotateBitmap(Bitmap sourceBitmap, int rotate) {
        // A zero angle or null input comes back as is, and nothing is recycled.
        if (rotate == 0 || sourceBitmap == null )
            return sourceBitmap;

        // The pivot is the center, e.g. (50, 30) for 100x60; createBitmap sizes the result to the
        // rotated bounds, so a 90 degree turn gives 60x100.
        float px = sourceBitmap.getWidth() / 2.0f;
        float py = sourceBitmap.getHeight() / 2.0f;

        Matrix matrix = new Matrix();
        matrix.setRotate( rotate , px , py );

        Bitmap rotateBitmap = null;
        try {
            rotateBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true );
            // The source is recycled only when createBitmap made a new bitmap; if it ran out of
            // memory, the unrotated source is returned still usable.
            if (sourceBitmap != rotateBitmap) {
                sourceBitmap.recycle();
                return rotateBitmap;
            }
        }
        catch (OutOfMemoryError e ) {
            e.printStackTrace();
        }

        return sourceBitmap;
    }

    /**
     * 画像のトリミング
     * @param bitmap
     * @param x
     * @param y
     * @param width
     * @param height
     * @return
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height ) {
        if (bitmap == null) {
            return null;
        }

        Bitmap croppedBitmap = null;
        try {
            // A region outside the source, e.g. x + width greater than the bitmap width, throws
            // inside createBitmap and makes this return null.
            croppedBitmap = Bitmap.createBitmap(bitmap, x, y, width, height);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return croppedBitmap;
    }

    /**
     * 画像の角を丸くする
     * @param bitmap
     * @param sizePercent
     * @return
     */
    public static Bitmap roundBitmap(Bitmap bitmap, int sizePercent) {
        // The corner radius is this percent of the shorter side, so 50 is the most that still
        // fits; a 200x100 bitmap at 20 gets radius 20.
        if (sizePercent > 50) {
            sizePercent = 50;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int size;
        if ( width > height ) {
            size = (height * sizePercent) / 100;
        }
        else {
            size = (width * sizePercent) / 100;
        }

        Paint paint = new Paint();
        Rect r = new Rect( 0 , 0 , width , height );
        RectF rectf = new RectF( r );

        Bitmap roundBitmap = Bitmap.createBitmap( width , height , Bitmap.Config.ARGB_8888 );

        Canvas canvas = new Canvas(roundBitmap);
        // The cleared transparent canvas gets an opaque rounded rectangle as a mask; only its
        // alpha matters, not the grey color.
        canvas.drawARGB(0,0,0,0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect( rectf , size , size , paint);

        // SRC_IN keeps source pixels only where the mask is opaque, leaving the cut corners
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, r, r, paint);

        // The input is recycled here, so the caller must not draw it again.
        bitmap.recycle();

        return roundBitmap;
    }

    /**
     * 画像を円形にする
     * @param bitmap
     * @return
     */
    public static Bitmap circleBitmap(Bitmap bitmap) {
        // The circle takes the largest centered square: for 300x200, size is 100 and the crop is
        // 200x200 starting at (50, 0). With an odd shorter side such as 201, the crop is 200
        // pixels.
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();

        int size;
        if (bw > bh) {
            size = bh * 50 / 100;
        } else {
            size = bw * 50 / 100;
        }
        int cx = (bw > bh) ? (bw - bh) / 2 : 0;
        int cy = (bw > bh) ? 0 : (bh - bw) / 2;

        Bitmap cropBitmap = cropBitmap( bitmap, cx , cy , size * 2 , size * 2 );

        Paint paint = new Paint();
        Rect r = new Rect( 0 , 0 , size * 2 , size * 2 );
        RectF rectf = new RectF(r);

        Bitmap roundBitmap = Bitmap.createBitmap(size*2, size*2, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(roundBitmap);
        canvas.drawARGB(0,0,0,0);
        paint.setColor(0xff424242);
        // A corner radius of half the side turns the rounded rectangle into a full circle mask.
        canvas.drawRoundRect( rectf , size , size , paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropBitmap, r, r, paint);

        // Both the temporary crop and the caller's bitmap are recycled; only the masked result
        // survives.
        cropBitmap.recycle();
        bitmap.recycle();

        return roundBitmap;
    }

    /**
     * 画像を縮小する
     * @param bitmap
     * @param scale
     * @return
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, float scale) {

        Matrix m = new Matrix();
        m.postScale( scale , scale );

        // Filtering is off, so scaling picks nearest pixels. A 400x300 bitmap at 0.5 becomes
        // 200x150. The input is recycled unless createBitmap handed it back unchanged.
        Bitmap resizeBitmap = Bitmap.createBitmap( bitmap , 0 , 0 , bitmap.getWidth() , bitmap.getHeight() , m , false );
        if ( resizeBitmap != bitmap ) bitmap.recycle();

        return resizeBitmap;
    }

    /**
     * URLから画像を取得する
     * @param url
     * @return
     */
    public static Bitmap getImageByUrl(String url) {
        // Any failure while parsing the URL, connecting or reading ends in null, as does a decode
        // error caught by the inner try.
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setDoInput(true);
            con.connect();

            InputStream in = con.getInputStream();
            BufferedInputStream bis = null;
            Bitmap bitmap = null;
            try {
                bis = new BufferedInputStream(in);
                bitmap = BitmapFactory.decodeStream(bis);
            }
            catch (Exception e) {
            }
            finally {
                // Both streams are closed whether or not decoding succeeded, and errors while
                // closing are ignored.
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (bis != null) {
                        bis.close();
                    }
                }
                catch (Exception e) {
                }
            }

            return bitmap;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * bitmapに矩形を書き込む
     * @param b
     * @param l
     * @param t
     * @param width
     * @param height
     * @param color
     * @return
     */
    public static Bitmap drawRectangleOnBitmap(Bitmap b, int l, int t, int width, int height, int color) {
        // The source is copied into a new ARGB_8888 bitmap of the same size and left unrecycled,
        // so the caller still owns it.
        Bitmap b2 = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(b2);

        Paint paint = new Paint();

        canvas.drawARGB(0, 0, 0, 0);

        Rect r = new Rect(0, 0, b.getWidth(), b.getHeight());
        canvas.drawBitmap(b, r, r, paint);

        // The rectangle spans l to l + width and t to t + height; the 5 px stroke straddles that
        // edge, so a box from 10 to 50 paints roughly from 7.5 to 52.5.
        Rect r2 = new Rect(l, t, l + width, t + height);
        RectF rectF = new RectF(r2);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(color);
        canvas.drawRect(rectF, paint);

        return b2;
    }

    /**
     * EXIFの向きから回転角度を取得
     * @param exifOrientation
     * @return
     */
    public static int exifOrientationToDegrees(int exifOrientation) {
        // Only the three rotation constants map to an angle; normal, undefined, flipped and
        // transposed values all give 0, which rotateBitmap treats as no change.
        if ( exifOrientation == ExifInterface.ORIENTATION_ROTATE_90 ) {
            return 90;
        }
        else if ( exifOrientation == ExifInterface.ORIENTATION_ROTATE_180 ) {
            return 180;
        }
        else if ( exifOrientation == ExifInterface.ORIENTATION_ROTATE_270 ) {
            return 270;
        }
        else {
            return 0;
        }
    }
}
