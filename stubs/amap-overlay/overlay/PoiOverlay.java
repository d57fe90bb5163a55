// Stands in for the PoiOverlay class of AMap's demo code (not a published library), on the AMap 3dmap SDK.
package overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/** Shows a list of POI search results as markers on a map. */
public class PoiOverlay {

    private final AMap aMap;
    private final List<PoiItem> pois;
    private final List<Marker> markers = new ArrayList<>();

    public PoiOverlay(AMap aMap, List<PoiItem> pois) {
        this.aMap = aMap;
        this.pois = pois != null ? pois : new ArrayList<PoiItem>();
    }

    /** Adds one marker per POI that has a position. */
    public void addToMap() {
        for (PoiItem poi : pois) {
            LatLng position = toLatLng(poi.getLatLonPoint());
            if (position == null) {
                continue;
            }
            MarkerOptions options = new MarkerOptions()
                    .position(position)
                    .title(poi.getTitle())
                    .snippet(poi.getSnippet());
            Marker marker = aMap.addMarker(options);
            if (marker != null) {
                markers.add(marker);
            }
        }
    }

    /** Removes the markers this overlay added. */
    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /** Moves the camera so that every POI is in view. */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int count = 0;
        LatLng first = null;
        for (PoiItem poi : pois) {
            LatLng position = toLatLng(poi.getLatLonPoint());
            if (position != null) {
                builder.include(position);
                if (first == null) {
                    first = position;
                }
                count++;
            }
        }
        if (count == 0) {
            return;
        }
        if (count == 1) {
            // One point has no span: just centre on it.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(first));
            return;
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 5));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }
}
