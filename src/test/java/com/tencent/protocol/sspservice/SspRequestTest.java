package com.tencent.protocol.sspservice;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SspRequestTest {
    /** The SSP ad request goes over the wire as protobuf: what is encoded decodes to the same request. */
    @Test
    public void requestSurvivesEncodeAndDecode() throws Exception {
        SspRequest.Builder builder = new SspRequest.Builder()
                .setRequestId("req-1")
                .setApp(new App.Builder().setAppId(42L).setAppPkg("pkg.example").setAppVer("1.0").setSdkVer("2").build());
        builder.position.add(new Position.Builder().setPosId(7L).setAdCount(3).build());
        SspRequest request = builder.build();
        byte[] bytes = SspRequest.ADAPTER.encode(request);
        SspRequest decoded = SspRequest.ADAPTER.decode(bytes);
        assertEquals(request, decoded);
        assertEquals(7L, decoded.position.get(0).pos_id);
        assertEquals(3, decoded.position.get(0).ad_count);
    }
}
