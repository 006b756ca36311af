/*
 * Keeps the state of an interactive crop frame: the area the image occupies (bounds), the crop
 * rectangle inside it, and the edge and corner handles placed on that rectangle. setCropBounds
 * fixes or rescales the area and rebuilds both handle sets. applyRatio replaces the crop with the
 * largest rectangle of a chosen proportion, centred in the area, then moves the handles onto it
 * and refreshes the pixel size label. Both methods lower touchTolerance when it exceeds the
 * smaller side they work with. Static helpers shift a rectangle into bounds and measure the spread
 * of a two-finger touch.
 */
package crop;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import gallery.ai.photoeditor.R;

import editor.model.CropRatio;

import androidx.collection.SparseArrayCompat;

public final class CropController
{

    /**
     * Placeholder area: setCropBounds treats bounds equal to it as not yet sized and resets the
     * crop instead of rescaling it.
     */
    public static final RectF UNIT_RECT = new RectF( 0, 0, 1, 1 );

    /**
     * Image area; cropRect is kept in the same coordinate space, and the handle sets are built
     * from cropRect.
     */
    public final RectF bounds = new RectF( UNIT_RECT );
    public final RectF cropRect = new RectF( UNIT_RECT );

    public final Resources resources;

    public float offsetX;
    public float offsetY;
    public final RectF previousRect = new RectF( UNIT_RECT );
    public int dragMode = 0;
    public CropRatio currentRatio = CropRatio.Free;
    public int zoomStep = 1;
    public float rotation = 0;
    public final Paint borderPaint;

    public CropRatio requestedRatio = currentRatio;

    // Indicates whether the controller is set up properly.
    public boolean ready = false;

    public boolean moving = false;

    /**
     * Width over height of the last applied fixed ratio. It stays 0 until a ratio past ordinal 0
     * is applied, and ordinal 0 leaves it as it was.
     */
    public float aspectRatio = 0;
    public final int touchSlop;

    // When set, the next ratio change leaves an empty crop rect untouched and clears this flag.
    public boolean awaitingLayout = false;

    /**
     * Starts at a dimension resource; setCropBounds and applyRatio only lower it, to the smaller
     * side of the area or of a fixed-ratio crop.
     */
    public float touchTolerance;

    public float lastTouchX = 0;
    public float lastTouchY = 0;
    public float lastDistance = 0;

    /**
     * Crop size in image pixels as "WxH", null until updateSizeLabel first gets past its guard.
     */
    public String sizeLabel;
    public final Paint textPaint;
    public int imageWidth;

    /**
     * Keyed by the side and corner ids of EdgeThumb and CornerThumb. setCropBounds replaces both
     * maps, while applyRatio moves the thumbs already in them.
     */
    public SparseArrayCompat edgeThumbs;
    public SparseArrayCompat cornerThumbs;

    public CropController( Context context,
            RectF cropBounds )
    {
        // resources must be set before setCropBounds, which builds the thumbs from it. ready is
        // still false here, so that call takes the reset branch.
        resources = context.getResources();

        setCropBounds( cropBounds );
        touchTolerance = resources.getDimension( R.dimen.simpleeditor_cropEdgeDefaultTouchTolerance );

        borderPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
        borderPaint.setStyle( Paint.Style.STROKE );

        // Set only after the first setCropBounds, so later calls with a sized area rescale the
        // crop instead of resetting it.
        ready = true;
        ViewConfiguration config = ViewConfiguration.get( context );
        touchSlop = config.getScaledTouchSlop();
        textPaint = new Paint( Paint.ANTI_ALIAS_FLAG );

        textPaint.setColor( Color.RED );
        textPaint.setTextSize( resources.getDimensionPixelSize( R.dimen.simpleeditor_crop_text_size ) );
    }

    /**
     * Moves rect, without resizing it, by the least amount that puts it inside bounds on each
     * axis. Left and top take precedence, so a rect wider than bounds ends up flush left. Example:
     * bounds (0, 0, 100, 100) and rect (-10, 20, 40, 70) give dx 10 and rect (0, 20, 50, 70).
     */
    public static void clampInside( RectF bounds,
            RectF rect )
    {
        float dx = 0, dy = 0;
        if( rect.left < bounds.left )
        {
            dx = bounds.left - rect.left;
        }
        else if( rect.right > bounds.right )
        {
            dx = bounds.right - rect.right;
        }

        if( rect.top < bounds.top )
        {
            dy = bounds.top - rect.top;
        }
        else if( rect.bottom > bounds.bottom )
        {
            dy = bounds.bottom - rect.bottom;
        }

        rect.offset( dx, dy );
    }

    public void updateSizeLabel()
    {
        // While the crop is at most one unit wide or imageWidth is not above 0, nothing runs and
        // the previous label stays.
        if( cropRect != null && bounds != null && cropRect.width() > 1 && imageWidth > 0 )
        {

            // The crop's share of the area on each axis is scaled by imageWidth. For a wide area
            // this applies to the width, otherwise to the height, and int casts truncate. Example:
            // area 1000x500, imageWidth 4000 and crop 500x250 give 2000 and 4000*0.5/2 = 1000, so
            // "2000x1000". Area 500x1000 with crop 250x500 gives 4000*0.5*0.5 = 1000 and 2000, so
            // "1000x2000".
            float referenceWidth = cropRect.width() / bounds.width();
            float referenceHeight = cropRect.height() / bounds.height();
            float boundsRatio = bounds.width() / bounds.height();
            int w;
            float h;
            if( boundsRatio > 1 )
            {
                w = (int) (imageWidth * referenceWidth);
                h = (imageWidth * referenceHeight) / boundsRatio;
            }
            else
            {
                w = (int) (imageWidth * referenceWidth * boundsRatio);
                h = (imageWidth * referenceHeight);
            }
            sizeLabel = w + "x" + (int) h;
        }
    }

    /**
     * Straight-line distance between the first two pointers, or 0 unless exactly two are down.
     * Example: pointers at (0, 0) and (30, 40) give 50.
     */
    public static float pointerDistance( MotionEvent event )
    {
        if( event.getPointerCount() == 2 )
        {
            float x = event.getX( 0 ) - event.getX( 1 );
            float y = event.getY( 0 ) - event.getY( 1 );
            return (float) Math.sqrt( ( x * x ) + ( y * y ) );
        }
        else
        {
            return 0;
        }
    }

    /**
     * Chooses a case by ordinal. 0 takes the whole area, 1 keeps the area's own proportion, and 2
     * takes the largest square. Cases 3 to 10 give width to height of 1:2, 2:1, 2:3, 3:2, 3:4,
     * 4:3, 9:16 and 16:9, tall shapes on odd cases and wide shapes on even ones. Each case sizes
     * the rectangle at the origin, and the offset after the switch centres it.
     */
    public void applyRatio( CropRatio ratio )
    {
        // Recorded before the switch, so an unsupported ratio leaves requestedRatio changed while
        // currentRatio keeps the old value.
        requestedRatio = ratio;
        final RectF newRect = new RectF();

        final RectF currentBounds = bounds;
        float entireWidth = currentBounds.width();
        float entireHeight = currentBounds.height();
        float minimum = Math.min( entireWidth, entireHeight );

        Math.min( entireWidth, entireHeight );
        switch( ratio.ordinal() )
        {
            case 0 :
                newRect.set( currentBounds );
                break;
            case 1 :
                aspectRatio = entireWidth / entireHeight;
                newRect.set( 0, 0, entireWidth, entireHeight );
                break;
            case 2 : {
                aspectRatio = 1;
                newRect.set( 0, 0, minimum, minimum );
            }
                break;
            case 3 : {
                // Tries full height first; if that is too wide, full width fits. Example: area
                // 800x600 gives width 300 at full height, so rect 300x600 and aspectRatio 0.5.
                float h = entireHeight / 2;
                float slimer = 2 * entireWidth;
                if( h <= entireWidth )
                {
                    newRect.set( 0, 0, h, entireHeight );
                    aspectRatio = h / entireHeight;
                }
                else if( slimer <= entireHeight )

                {
                    newRect.set( 0, 0, entireWidth, slimer );
                    aspectRatio = entireWidth / slimer;
                }
                break;
            }
            case 4 : {
                // Full width first, else full height. Example: area 800x600 gives height 400, so
                // rect 800x400 and aspectRatio 2.
                float h = entireWidth / 2;
                if( h <= entireHeight )
                {
                    newRect.set( 0, 0, entireWidth, h );
                    aspectRatio = entireWidth / h;
                }
                else
                {
                    float wider = 2 * entireHeight;
                    newRect.set( 0, 0, wider, entireHeight );
                    aspectRatio = wider / entireHeight;
                }
                break;
            }
            case 5 : {
                float h = (entireHeight / 3) * 2;
                float slimer = (entireWidth / 2) * 3;
                if( h <= entireWidth )
                {
                    newRect.set( 0, 0, h, entireHeight );
                    aspectRatio = h / entireHeight;
                }
                else if( slimer <= entireHeight )
                {
                    newRect.set( 0, 0, entireWidth, slimer );
                    aspectRatio = entireWidth / slimer;
                }
                break;
            }
            case 6 : {
                float h = (entireWidth / 3) * 2;
                float slimer = (entireHeight / 2) * 3;
                if( h <= entireHeight )
                {
                    newRect.set( 0, 0, entireWidth, h );
                    aspectRatio = entireWidth / h;
                }
                else if( slimer <= entireWidth )
                {
                    newRect.set( 0, 0, slimer, entireHeight );
                    aspectRatio = slimer / entireHeight;
                }
                break;
            }
            case 7 : {
                float h = (entireHeight / 4) * 3;
                float slimer = (entireWidth / 3) * 4;
                if( h <= entireWidth )
                {
                    newRect.set( 0, 0, h, entireHeight );
                    aspectRatio = h / entireHeight;
                }
                else if( slimer <= entireHeight )
                {
                    newRect.set( 0, 0, entireWidth, slimer );
                    aspectRatio = entireWidth / slimer;
                }
                break;
            }
            case 8 : {
                float h = (entireWidth / 4) * 3;
                float slimer = (entireHeight / 3) * 4;
                if( h <= entireHeight )
                {
                    newRect.set( 0, 0, entireWidth, h );
                    aspectRatio = entireWidth / h;
                }
                else if( slimer <= entireWidth )
                {
                    newRect.set( 0, 0, slimer, entireHeight );
                    aspectRatio = slimer / entireHeight;
                }
                break;
            }
            case 9 : {
                float h = (entireHeight / 16) * 9;
                float slimer = (entireWidth / 9) * 16;
                if( h <= entireWidth )
                {
                    newRect.set( 0, 0, h, entireHeight );
                    aspectRatio = h / entireHeight;
                }
                else if( slimer <= entireHeight )
                {
                    newRect.set( 0, 0, entireWidth, slimer );
                    aspectRatio = entireWidth / slimer;
                }
                break;
            }
            case 10 : {
                float h = (entireWidth / 16) * 9;
                float slimer = (entireHeight / 9) * 16;
                if( h <= entireHeight )
                {
                    newRect.set( 0, 0, entireWidth, h );
                    aspectRatio = entireWidth / h;
                }
                else if( slimer <= entireWidth )
                {
                    newRect.set( 0, 0, slimer, entireHeight );
                    aspectRatio = slimer / entireHeight;
                }
                break;
            }
            default :
                throw new IllegalArgumentException( "Crop ratio is not supported!" );
        }
        // Centres the rect on the area. Example: area (0, 0, 800, 600) and rect (0, 0, 300, 600)
        // shift by 250, giving (250, 0, 550, 600). Case 0 is already centred and gets a zero
        // shift.
        newRect.offset( currentBounds.centerX() - newRect.centerX(), currentBounds.centerY() - newRect.centerY() );

        if( ratio != CropRatio.Free )
        {
            float current = Math.min( newRect.width(), newRect.height() );
            if( current < touchTolerance )
            {
                touchTolerance = current;
            }
        }
        // While awaitingLayout is set and the crop is still zero wide, cropRect is left as is. The
        // handles below still move to newRect.
        if( !awaitingLayout || cropRect.width() != 0 )
        {
            cropRect.set( newRect );
        }
        else
        {
            awaitingLayout = false;
        }
        EdgeThumb.updateEdges( edgeThumbs, newRect );
        CornerThumb.updateCorners( cornerThumbs, newRect );

        updateSizeLabel();

        currentRatio = ratio;
    }

    public void setCropBounds( RectF cropBounds )
    {
        // On the first call, or while the area was never sized, the crop becomes the whole area
        // and both handle sets are built afresh.
        if( !ready || UNIT_RECT.equals( bounds ) )
        {
            bounds.set( cropBounds );
            cropRect.set( bounds );
            edgeThumbs = EdgeThumb.createEdges( resources, cropRect );
            cornerThumbs = CornerThumb.createCorners( resources, cropRect );
        }
        else if( cropBounds != null )
        {
            // Scaling is about the bounds corner, which moves to the new bounds corner. Example:
            // bounds 1000x800 becoming 500x400, both at the origin, give sx = sy
            // = 0.5, so crop (100,100,600,500) becomes (50,50,300,250).
            float sx = cropBounds.width() / bounds.width();
            float sy = cropBounds.height() / bounds.height();
            Matrix m = new Matrix();
            m.setTranslate( -bounds.left, -bounds.top );
            m.postScale( sx, sy );
            m.postTranslate( cropBounds.left, cropBounds.top );
            m.mapRect( cropRect );
            // bounds is replaced only after mapping, because the matrix was built from the old
            // area.
            bounds.set( cropBounds );
            edgeThumbs = EdgeThumb.createEdges( resources, cropRect );
            cornerThumbs = CornerThumb.createCorners( resources, cropRect );
        }

        // In the constructor this runs before touchTolerance is read from resources.
        float current = Math.min( bounds.width(), bounds.height() );
        if( current < touchTolerance )
        {
            touchTolerance = current;
        }
    }

}
