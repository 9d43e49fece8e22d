package com.velritia.collage.service.material;

import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The brush groups of the pattern config: the groups whose items are mosaic, mosaic emoji or
 * mosaic brush patterns (the tiled-image groups are taken from the MaterialManager separately).
 */
public class MaterialRepository {

    private static volatile MaterialRepository instance;

    public static MaterialRepository getInstance() {
        if (instance == null) {
            synchronized (MaterialRepository.class) {
                if (instance == null) {
                    instance = new MaterialRepository();
                }
            }
        }
        return instance;
    }

    public List<PatternGroupInfo> getGroups() {
        List<PatternGroupInfo> groups = new ArrayList<>();
        for (PatternGroupInfo group : MaterialManager.getInstance().getPatternGroups()) {
            if (group.getBgInfos() == null || group.getBgInfos().isEmpty()) {
                continue;
            }
            PatternInfo first = group.getBgInfos().get(0);
            if (first.isMosaic() || first.isMosaicEmoji() || first.isMosaicBrush()) {
                groups.add(group);
            }
        }
        return groups;
    }
}
