package data.event.model;

import java.io.Serializable;

/**
 * One analytics event as it is queued: event code, category, time, network type, app version,
 * channel and the deflated, Base64 params.
 */
public class EventRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    private int EN;
    private String MN;
    private long ET;
    private int NT;
    private int VC;
    private String VN;
    private String CI;
    private String EV;

    public void setEN(int en) { EN = en; }
    public void setMN(String mn) { MN = mn; }
    public void setET(long et) { ET = et; }
    public void setNT(int nt) { NT = nt; }
    public void setVC(int vc) { VC = vc; }
    public void setVN(String vn) { VN = vn; }
    public void setCI(String ci) { CI = ci; }
    public void setEV(String ev) { EV = ev; }

}
