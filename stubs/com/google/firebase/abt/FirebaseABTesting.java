// Stands in for com.google.firebase.abt.FirebaseABTesting (Firebase A/B Testing): c(experiments) =
// replaceAllExperiments. No experiments are reported anywhere, so the list is only kept.
package com.google.firebase.abt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseABTesting {
    public final List<Map<String, String>> experiments = new ArrayList<>();

    public void c(List<Map<String, String>> replacement) throws AbtException {
        experiments.clear();
        experiments.addAll(replacement);
    }
}
