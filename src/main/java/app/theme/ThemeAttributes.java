package app.theme;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.resources.ThemeAttrs;
import colorscheme.AttributeValueResolver;
import colorscheme.ThemeAttrProvider;
import colorscheme.ThemeInput;

public abstract class ThemeAttributes {
    private static final ThemeAttrProvider attrProvider = new ThemeAttrProvider();

    /**
     * Built once when the class loads and never changed afterwards. Each key maps to the resolver
     * that computes that attribute from a ThemeInput.
     */
    private static final Map attrResolvers;

    static {
        // Each ThemeAttrs key appears once. A repeated key would silently replace the earlier
        // resolver, because a later put overwrites.
        Map map = new HashMap<>();
        map.put(ThemeAttrs.A, attrProvider.B3());
        map.put(ThemeAttrs.p, attrProvider.q3());
        map.put(ThemeAttrs.C, attrProvider.j1());
        map.put(ThemeAttrs.B, attrProvider.C3());
        map.put(ThemeAttrs.q, attrProvider.r3());
        map.put(ThemeAttrs.D, attrProvider.D3());
        map.put(ThemeAttrs.r, attrProvider.s3());
        map.put(ThemeAttrs.E, attrProvider.E3());
        map.put(ThemeAttrs.s, attrProvider.t3());
        map.put(ThemeAttrs.P, attrProvider.O3());
        map.put(ThemeAttrs.w, attrProvider.w3());
        map.put(ThemeAttrs.Q, attrProvider.P3());
        map.put(ThemeAttrs.x, attrProvider.x3());
        map.put(ThemeAttrs.g, attrProvider.a1());
        map.put(ThemeAttrs.m, attrProvider.n3());
        map.put(ThemeAttrs.F, attrProvider.F3());
        map.put(ThemeAttrs.t, attrProvider.u3());
        map.put(ThemeAttrs.O, attrProvider.N3());
        map.put(ThemeAttrs.v, attrProvider.v3());
        map.put(ThemeAttrs.N, attrProvider.k1());
        map.put(ThemeAttrs.u, attrProvider.i1());
        map.put(ThemeAttrs.G, attrProvider.G3());
        map.put(ThemeAttrs.M, attrProvider.M3());
        map.put(ThemeAttrs.H, attrProvider.H3());
        map.put(ThemeAttrs.K, attrProvider.K3());
        map.put(ThemeAttrs.I, attrProvider.I3());
        map.put(ThemeAttrs.L, attrProvider.L3());
        map.put(ThemeAttrs.J, attrProvider.J3());
        map.put(ThemeAttrs.y, attrProvider.y3());
        map.put(ThemeAttrs.z, attrProvider.z3());
        map.put(ThemeAttrs.k, attrProvider.e1());
        map.put(ThemeAttrs.n, attrProvider.o3());
        map.put(ThemeAttrs.l, attrProvider.f1());
        map.put(ThemeAttrs.o, attrProvider.p3());
        map.put(ThemeAttrs.h, attrProvider.b1());
        map.put(ThemeAttrs.j, attrProvider.d1());
        map.put(ThemeAttrs.i, attrProvider.c1());
        map.put(ThemeAttrs.S, attrProvider.R3());
        map.put(ThemeAttrs.U, attrProvider.T3());
        map.put(ThemeAttrs.V, attrProvider.U3());
        map.put(ThemeAttrs.T, attrProvider.S3());
        map.put(ThemeAttrs.R, attrProvider.Q3());
        attrResolvers = Collections.unmodifiableMap(map);
    }

    /**
     * Runs every resolver against the same input and returns a fresh read-only map on each call.
     * Iteration follows HashMap order, which is unspecified, so no resolver may depend on another
     * having run first.
     */
    public static Map resolveAttributes(ThemeInput input) {
        HashMap map = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) attrResolvers.entrySet()) {
            map.put(entry.getKey(), ((AttributeValueResolver) entry.getValue()).resolve(input));
        }
        return Collections.unmodifiableMap(map);
    }
}
