/*
 * Empty serializable base type; subclasses inherit Serializable without declaring it.
 */
package com.cyleza.agent.Bean;

import java.io.Serializable;

public class Bean implements Serializable {


}
