/*
 * Serializable down to its nested types, so the whole record, track included, can be put into an
 * Intent or Bundle. Each TrackBean point pairs a direction with a GcjGPSPointBean holding lat and
 * lng as doubles, which read 0 when absent; every other value is a string.
 */
package com.garteno.drivermanager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A car-use record: the car, the times, the work order it belongs to, the fees that can be claimed
 * back and the track driven.
 */
public class CarRecordDetailEntity implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding or
     * removing a field changes it, and a copy written with the old shape no longer reads back.
     */
    private String workOrderId;
    private String carId;
    private String carOrderRecordId;
    private String pointId;
    private String pointName;
    private String number;
    private String maker;
    private String name;
    private String type;
    private String typeName;
    private String startTime;
    private String endTime;
    private String minutes;
    private String ter0;
    private String ter4;
    /**
     * Both lists are null when absent, so a gallery or map built from them checks first.
     */
    private List<String> images;
    private List<TrackBean> track;

    public String getWorkOrderId() {
        return workOrderId;
    }

    public String getCarId() {
        return carId;
    }

    public String getCarOrderRecordId() {
        return carOrderRecordId;
    }

    public String getPointId() {
        return pointId;
    }

    public String getPointName() {
        return pointName;
    }

    public String getNumber() {
        return number;
    }

    public String getMaker() {
        return maker;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMinutes() {
        return minutes;
    }

    public String getTer0() {
        return ter0;
    }

    public String getTer4() {
        return ter4;
    }

    public List<String> getImages() {
        return images;
    }

    public List<TrackBean> getTrack() {
        return track;
    }

    /**
     * Must stay Serializable, as must GcjGPSPointBean; a non-serializable type anywhere in the
     * graph makes writing the record fail with NotSerializableException.
     */
    public static class TrackBean implements Serializable {
        private double direction;
        private GcjGPSPointBean gcjGPSPoint;

        public double getDirection() {
            return direction;
        }

        public GcjGPSPointBean getGcjGPSPoint() {
            return gcjGPSPoint;
        }

        public static class GcjGPSPointBean implements Serializable {
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }
    }
}
